package widgetcard;

// What the result page shows on a widget card: title, description and the add action.
public class ConfigHolder {
    public final Object context;
    public final Object title;
    public final Object description;
    public final Object clickListener;

    public ConfigHolder(Object context, Object title, Object description, Object clickListener) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.clickListener = clickListener;
    }
}
