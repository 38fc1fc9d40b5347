/*
 * Describes a menu entry: text, an optional detail, a checked state, an icon id, a close flag and
 * a Task action, compared by value over all six. The constructor takes a bit mask that resets some
 * arguments to defaults.
 */
package unnamed;

public final class DialogOption {
    public final String text;
    public final String detail;
    public final boolean checked;
    public final int icon;
    public final boolean closesMenu;
    public final Task action;

    public DialogOption(String texto, String detalhe, boolean marcado, int icone, Task acao, int mask) {
        // Bits 2, 4 and 8 reset detail to null, checked to false and icon to 0. Bit 16 alone sets
        // closesMenu, since no argument carries it. Mask 18 gives a null detail and closesMenu
        // true.
        detalhe = (mask & 2) != 0 ? null : detalhe;
        marcado = (mask & 4) != 0 ? false : marcado;
        icone = (mask & 8) != 0 ? 0 : icone;
        boolean closes = (mask & 16) != 0;
        this.text = texto;
        this.detail = detalhe;
        this.checked = marcado;
        this.icon = icone;
        this.closesMenu = closes;
        this.action = acao;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogOption)) {
            return false;
        }
        DialogOption dialogOption = (DialogOption) obj;
        // The action is compared with its own equals, so it must be non-null. The detail may be
        // null here.
        return CoreUtils.areEqual(this.text, dialogOption.text) && CoreUtils.areEqual(this.detail, dialogOption.detail) && this.checked == dialogOption.checked && this.icon == dialogOption.icon && this.closesMenu == dialogOption.closesMenu && this.action.equals(dialogOption.action);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        String detail = this.detail;
        // Folds the fields in declaration order with multiplier 31. text and action are
        // dereferenced, so both must be non-null; a null detail counts as 0.
        int combined = ((((hashCode + (detail == null ? 0 : detail.hashCode())) * 31 + (this.checked ? 1231 : 1237)) * 31 + this.icon) * 31 + (this.closesMenu ? 1231 : 1237)) * 31;
        return this.action.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Item(texto=");
        sb.append(this.text);
        sb.append(", detalhe=");
        sb.append(this.detail);
        sb.append(", marcado=");
        sb.append(this.checked);
        sb.append(", icone=");
        sb.append(this.icon);
        sb.append(", fecha=");
        sb.append(this.closesMenu);
        sb.append(", acao=");
        sb.append(this.action);
        sb.append(')');
        return sb.toString();
    }
}
