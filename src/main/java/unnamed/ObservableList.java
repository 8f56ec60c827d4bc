/*
 * Wraps a Vector of items with a selected index and two listener lists. add fires an items-added
 * event, and setSelected fires a selection-changed event carrying the old and new index.
 */
package unnamed;

import java.util.Vector;

/**
 * Agrupa elementos que são manipuláveis e observáveis como uma lista
 */
public final class ObservableList {
	private Vector items;
	private EventList itemListeners   = new EventList();
	private EventList selectionListeners   = new EventList();
	private int selected = 0;

	public ObservableList() {
		items = new Vector();
	}

	/**
	 * Keeps the given Vector itself, so elements added to it directly fire no events.
	 */
	public ObservableList(final Vector items) {
		this.items = items;
	}

	public Object get(final int index) {
		// Out-of-range indices, such as -1 or size(), return null instead of throwing.
		if (index < items.size() && index >= 0)
			return items.elementAt(index);
		else 
			return null;
	}

	public int size() {
		return items.size();
	}

	public int getSelected() {
		return selected;
	}

	/**
	 * Insere o elemento na lista
	 */
	public void add(final Object item) {
		items.addElement(item);
		// Passes the size after the append and a count of 1, so adding to an empty list fires (1,
		// 1).
		itemListeners.fireItemsAdded(items.size(), 1);
	}

	public void setSelected(final int selected) {
		final int previous = this.selected;
		this.selected = selected;
		selectionListeners.fireSelectionChanged(previous, this.selected);
	}

	public void addItemListener(final ChangeListener actionListener) {
		itemListeners.addChangeListener(actionListener);
	}

	public void removeItemListener(final ChangeListener actionListener) {
		itemListeners.removeChangeListener(actionListener);
	}

	public void addSelectionListener(final SelectionListener actionListener) {
		selectionListeners.addSelectionListener(actionListener);
	}

	public void removeSelectionListener(final SelectionListener actionListener) {
		selectionListeners.removeSelectionListener(actionListener);
	}
}
