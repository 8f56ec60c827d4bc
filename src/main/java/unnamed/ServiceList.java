package unnamed;

/**
 * The details of one service: its name and description, one below the other, scrolling.
 */
public final class ServiceList extends Container {

    public ServiceList(ServiceInfo service) {
        super(new LinearLayout(2));
        setScrollableY(true);
        TextLabel name = new TextLabel(service.getName());
        LayoutUtil.setConstraint(name, LayoutUtil.TITLE);
        addComponent(name);
        TextLabel description = new TextLabel(service.getDescription());
        LayoutUtil.setConstraint(description, LayoutUtil.TEXT);
        addComponent(description);
    }
}
