package unnamed;

/**
 * A settings row: its label, the task that gives the value shown beside it (a String, or anything
 * else for no value) and the task run when the row is clicked.
 */
public final class SettingsRow extends SettingsItem {
    public final Task value;
    public final Task action;

    public SettingsRow(String label, Task value, Task action) {
        super(label);
        this.value = value;
        this.action = action;
    }

    /** The current value text: the value task's result when it is text, otherwise "". */
    public final String currentValue() {
        Object result = value.invoke();
        return result instanceof CharSequence ? result.toString() : "";
    }
}
