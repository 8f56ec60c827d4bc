package unnamed;

/**
 * One service in a result list: a button with the service's name that opens its details.
 */
public final class ServiceListItem extends Container {
    private ServiceInfo service;
    private ImageButton button;

    public ServiceListItem(ServiceInfo service) {
        super(new LinearLayout(2));
        this.service = service;
        button = new ImageButton(service.getName());
        LayoutUtil.setConstraint(button, LayoutUtil.ITEM);
        addComponent(button);
    }

    public final ImageButton getButton() {
        return button;
    }

    public final ServiceInfo getService() {
        return service;
    }
}
