/*
 * Style with a white 0xffffff background, black foreground, and margin and padding of 5.
 */
package unnamed;

/** 
 * MES component style
 **/
public final class WhiteStyle extends BaseStyle {
	public WhiteStyle() {
		setBackgroundColor(0xffffff);
		setFgColor(0x000000);
		setFont(Font.create(64, 1, 0));
		setMargin(5,5,5,5);
		setPadding(5,5,5,5);
	}
}
