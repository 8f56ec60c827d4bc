/*
 * Holds one operator record (names, prices, icon, url, ids and a list of OperatorEntry items) that
 * is filled and read by position through the ItemList hooks. The constructor's twelve ValueEntry
 * descriptors follow the order of indices 0 to 11 handled by setItemAt, getItemValue and
 * processItem, so all four must change together. DialScreen reads getOperators to find the number
 * to dial and each entry's type.
 */
package unnamed;

import java.io.IOException;

public final class Operator extends ItemList {
	private String longName;
	private ImageLoader icon;
	private double ratio;
	private double priceValue;
	private String priceName;
	private double price;
	private double priceExtra;
	private OperatorEntry[] operatorList;
	private String url;
	private int localId;
	private int operatorId;
	private String shortName;

	public Operator() {
		setItems(new ValueEntry[] {
			new ValueEntry("pr", 0),
			new ValueEntry("PVl", 0),
			new ValueEntry("PNr", 1),
			new ValueEntry("PJu", 2),
			new ValueEntry("LNm", 0),
			new ValueEntry("LC", 9),
			new ValueEntry("LU", 0),
			new ValueEntry("LIR", 2),
			new ValueEntry("LI", 8),
			new ValueEntry("LId", 1),
			new ValueEntry("OId", 1),
			new ValueEntry("nm", 0)
		});
	}

	public final OperatorEntry[] getOperators() {
		return operatorList;
	}

	public final String getShortName() {
		return shortName;
	}

	public final String getUrl() {
		return url;
	}

	public final int getOperatorId() {
		return operatorId;
	}

	public final String getLongName() {
		return longName;
	}

	public final ImageLoader getIcon() {
		// A missing icon is replaced by /res/x.png, which is loaded again on each call and not
		// stored. If loading fails, null is returned.
		if(icon == null) {
			try {
				return ImageLoader.load("/res/x.png");
			} catch(IOException e) {
				return null;
			}
		}
		return icon;
	}

	public final double getPriceValue() {
		return priceValue;
	}

	public final String getPriceName() {
		return priceName;
	}

	public final double getPrice() {
		return price;
	}

	public final int getLocalId() {
		return localId;
	}

	@Override
	public final String toString() {
		// Joins the fields with slashes; the ninth slot is always the literal text null.
		return longName + "/" + icon + "/" + ratio + "/" + priceValue + "/" + priceName + "/" + price + "/" + priceExtra + "/" + url + "/" + (String)null + "/" + operatorList;
	}

	/*
	 * acesso aos campos por índice
	 */
	@Override
	public final Object getItemValue(int member) {
		if(member == 0) return new Double(price);
		if(member == 1) return new Double(priceValue);
		if(member == 2) return priceName;
		if(member == 3) return new Double(priceExtra);
		if(member == 4) return longName;
		// Array slots 5 and 8 return new empty arrays here rather than the stored list or icon.
		if(member == 5) return new OperatorEntry[0];
		if(member == 6) return url;
		if(member == 7) return new Double(ratio);
		if(member == 8) return new int[0];
		if(member == 9) return new Integer(localId);
		if(member == 10) return new Integer(operatorId);
		if(member == 11) return shortName;
		return null;
	}

	@Override
	public final Object processItem(int member, int command, Object param) {
		if(member == 0) return new Double(price);
		if(member == 1) return new Double(priceValue);
		if(member == 2) return priceName;
		if(member == 3) return new Double(priceExtra);
		if(member == 4) return longName;
		// For array slots, command 0 allocates an array sized by the Integer param, so param 4
		// gives four empty OperatorEntry slots. Any other command gives a new OperatorEntry for
		// slot 5 or Integer 0 for slot 8. All other slots return the same values as getItemValue.
		if(member == 5) {
			if(command == 0) {
				return new OperatorEntry[((Integer)param).intValue()];
			}
			return new OperatorEntry();
		}
		if(member == 6) return url;
		if(member == 7) return new Double(ratio);
		if(member == 8) {
			if(command == 0) {
				return new int[((Integer)param).intValue()];
			}
			return new Integer(0);
		}
		if(member == 9) return new Integer(localId);
		if(member == 10) return new Integer(operatorId);
		if(member == 11) return shortName;
		return null;
	}

	@Override
	public final void setItemAt(int index, Object item) {
		if(index == 0) {
			// A price that does not parse falls back to -1. A null item instead throws
			// NullPointerException from toString, which is not caught.
			try {
				price = Double.parseDouble(item.toString());
			} catch(NumberFormatException e) {
				price = Double.parseDouble("-1");
			}
			return;
		}
		if(index == 1) {
			// Unlike slot 0 there is no fallback here: unparsable text throws
			// NumberFormatException to the caller, as it also does for slots 9 and 10.
			priceValue = Double.parseDouble(item.toString());
			return;
		}
		if(index == 2) {
			priceName = item.toString();
			return;
		}
		if(index == 3) {
			// Slots 3 and 7 need a Double object, and any other type throws ClassCastException.
			priceExtra = ((Double)item).doubleValue();
			return;
		}
		if(index == 4) {
			longName = item.toString();
			return;
		}
		if(index == 5) {
			operatorList = (OperatorEntry[])item;
			return;
		}
		if(index == 6) {
			url = item.toString();
			return;
		}
		if(index == 7) {
			ratio = ((Double)item).doubleValue();
			return;
		}
		if(index == 8) {
			icon = (ImageLoader)item;
			return;
		}
		if(index == 9) {
			localId = Integer.parseInt(item.toString());
			return;
		}
		if(index == 10) {
			operatorId = Integer.parseInt(item.toString());
			return;
		}
		if(index == 11) {
			shortName = item.toString();
			return;
		}
	}
}
