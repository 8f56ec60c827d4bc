/*
 * Holds one category record (enabled flag, id, parent id, name, rate and image) that is filled and
 * read by position through the ItemList hooks setItemAt, getItemValue and processItem. The
 * constructors register six ValueEntry descriptors whose array positions 0 to 5 match the indices
 * those hooks switch on, so the descriptor order and the branches must change together.
 */
package unnamed;

public final class Category extends ItemList {
	private String name;
	private boolean enabled;
	private int id = 0;
	private int parentId;
	private ImageLoader image;
	private double rate;

	public Category(int id, String name, int parentId, boolean enabled) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.enabled = enabled;
		setItems(new ValueEntry[6]);
		getItems()[0] = new ValueEntry("f", 4);
		getItems()[1] = new ValueEntry("id", 1);
		getItems()[2] = new ValueEntry("idP", 1);
		getItems()[3] = new ValueEntry("nm", 0);
		getItems()[4] = new ValueEntry("rt", 2);
		getItems()[5] = new ValueEntry("im", 8);
	}

	public Category() {
		setItems(new ValueEntry[6]);
		getItems()[0] = new ValueEntry("f", 4);
		getItems()[1] = new ValueEntry("id", 1);
		getItems()[2] = new ValueEntry("idP", 1);
		getItems()[3] = new ValueEntry("nm", 0);
		getItems()[4] = new ValueEntry("rt", 2);
		getItems()[5] = new ValueEntry("im", 8);
	}

	public final String getName() {
		return name;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final int getId() {
		return id;
	}

	@Override
	public final String toString() {
		return name;
	}

	@Override
	public final void setItemAt(int index, Object item) {
		// Each cast assumes the value type for that slot, so a value of another type throws
		// ClassCastException; an index outside 0 to 5 is silently ignored.
		if(index == 0) {
			enabled = ((Boolean)item).booleanValue();
			return;
		}
		if(index == 1) {
			id = ((Integer)item).intValue();
			return;
		}
		if(index == 2) {
			parentId = ((Integer)item).intValue();
			return;
		}
		if(index == 3) {
			// Appending to a StringBuffer turns a null item into the text "null" rather than
			// storing null.
			name = new StringBuffer().append(item).toString();
			return;
		}
		if(index == 5) {
			image = (ImageLoader)item;
			return;
		}
		if(index == 4) {
			rate = ((Double)item).doubleValue();
			return;
		}
	}

	public final ImageLoader getImage() {
		return image;
	}

	@Override
	public final Object getItemValue(int member) {
		if(member == 0) return new Boolean(enabled);
		if(member == 1) return new Integer(id);
		if(member == 2) return new Integer(parentId);
		if(member == 3) return name;
		if(member == 5) return new int[1];
		if(member == 4) return new Double(rate);
		return null;
	}

	@Override
	public final Object processItem(int member, int command, Object param) {
		// Only slot 5 has processing: command 0 allocates an int array sized by the Integer param
		// (param 3 gives int[3]), and any other command yields Integer 0. Every other slot yields
		// null.
		if(member == 5) {
			if(command == 0) {
				return new int[((Integer)param).intValue()];
			}
			return new Integer(0);
		}
		return null;
	}
}
