package unnamed;

/**
 * Keeps two styles in sync: when an attribute of one style changes, it is
 * copied to the other one. Colors are not copied.
 */
final class StyleCopier implements AttributeListener {
	private final BaseStyle first;
	private final BaseStyle second;
	/**
	 * Guards against re-entry while copying. A notification raised by the copy itself is ignored
	 * instead of bouncing between the two styles.
	 */
	private boolean busy;

	/**
	 * Initializes with the two styles to keep in sync.
	 *
	 * @param s1 the first style
	 * @param s2 the second style
	 */
	StyleCopier(BaseStyle s1, BaseStyle s2) {
		first = s1;
		second = s2;
	}

	/*
	 * @see AttributeListener#onAttributeChanged(...)
	 */
	public final void onAttributeChanged(String name, BaseStyle style) {
		// only copy states not colors
		if (name.equals("fgColor") || name.equals("bgColor")) {
			return;
		}
		if (busy) {
			return;
		}
		busy = true;
		// The target is the other style. A style that is neither of the two copies into first.
		BaseStyle dest = first;
		if (style == first) {
			dest = second;
		}
		if (name.equals("bgImage")) {
			// clear is true when the source does not have this attribute's modified bit set. Each
			// attribute checks its own bit.
			int state = BaseStyle.getModifiedFlags(style);
			boolean clear = (state & 0x20) == 0;
			dest.setBgImage(style.getBgImage(), clear);
			busy = false;
			return;
		}
		if (name.equals("border")) {
			boolean clear = (BaseStyle.getModifiedFlags(style) & 0x400) == 0;
			dest.setBorder(style.getBorder(), clear);
			busy = false;
			return;
		}
		if (name.equals("font")) {
			boolean clear = (BaseStyle.getModifiedFlags(style) & 0x10) == 0;
			dest.setFont(style.getFont(), clear);
			busy = false;
			return;
		}
		if (name.equals("margin")) {
			boolean clear = (BaseStyle.getModifiedFlags(style) & 0x200) == 0;
			// All four sides, indices 0 to 3, are copied.
			dest.setMargin(0, style.getMargin(0), clear);
			dest.setMargin(2, style.getMargin(2), clear);
			dest.setMargin(1, style.getMargin(1), clear);
			dest.setMargin(3, style.getMargin(3), clear);
			busy = false;
			return;
		}
		if (name.equals("padding")) {
			boolean clear = (BaseStyle.getModifiedFlags(style) & 0x100) == 0;
			dest.setPadding(0, style.getPadding(0), clear);
			dest.setPadding(2, style.getPadding(2), clear);
			dest.setPadding(1, style.getPadding(1), clear);
			dest.setPadding(3, style.getPadding(3), clear);
			busy = false;
			return;
		}
		if (name.equals("transparency")) {
			boolean clear = (BaseStyle.getModifiedFlags(style) & 0x80) == 0;
			// Masked to the range 0 to 255.
			dest.setTransparency(style.getTransparency() & 0xff, clear);
			busy = false;
			return;
		}
		// Attribute names not handled above are ignored.
		busy = false;
	}
}
