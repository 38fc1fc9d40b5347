/*
 * Immutable media entry with string fields titulo, letra, ano, capa and trailer, plus a
 * one-character tipo. Two boolean helpers classify it by tipo, and equals, hashCode and toString
 * cover all six fields.
 */
package unnamed;

/**
 * Representa um item de mídia.
 */
public final class MediaItem {
    public final String letra;
    public final String titulo;
    public final String ano;
    public final String capa;
    public final String trailer;
    public final char tipo;

    public MediaItem(String titulo, char tipo, String letra, String ano, String capa, String trailer) {
        super();
        this.letra = letra;
        this.titulo = titulo;
        this.tipo = tipo;
        this.ano = ano;
        this.capa = capa;
        this.trailer = trailer;
    }

    /** Verdadeiro se o tipo é 'a' ou 'd'. */
    public final boolean isMovieLike() {
        return this.tipo == 'a' || this.tipo == 'd';
    }

    /** Verdadeiro se o tipo não é 'f'. */
    public final boolean isNotFeatured() {
        return this.tipo != 'f';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaItem)) {
            return false;
        } else {
            MediaItem otherItem = (MediaItem) other;
            // titulo and letra are compared through Intrinsics.areEqual. ano, capa and trailer
            // call equals on this instance's value, so a null there throws NullPointerException.
            if (!Intrinsics.areEqual(this.titulo, otherItem.titulo)) {
                return false;
            } else if (this.tipo != otherItem.tipo) {
                return false;
            } else if (!Intrinsics.areEqual(this.letra, otherItem.letra)) {
                return false;
            } else if (!this.ano.equals(otherItem.ano)) {
                return false;
            } else if (!this.capa.equals(otherItem.capa)) {
                return false;
            } else {
                return this.trailer.equals(otherItem.trailer);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from titulo's hash times 31 plus tipo's char code, times 31. With titulo "" (hash
        // 0) and tipo 'a' (97) that is 3007. letra, ano and capa are then folded in through
        // hashField with 31, and trailer's hash is added last.
        int result = DataClassSupport.hashField(
                DataClassSupport.hashField(
                        DataClassSupport.hashField((this.titulo.hashCode() * 31 + this.tipo) * 31, 31, this.letra),
                        31, this.ano),
                31, this.capa);
        return this.trailer.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Item(titulo=");
        builder.append(this.titulo);
        builder.append(", tipo=");
        builder.append(this.tipo);
        builder.append(", letra=");
        // The helper receives letra, the ano label, ano and the capa label in the order they
        // appear in the output, between the letra label and capa.
        DataClassSupport.appendFields(builder, this.letra, ", ano=", this.ano, ", capa=");
        return builder.append(this.capa).append(", trailer=").append(this.trailer).append(")").toString();
    }
}
