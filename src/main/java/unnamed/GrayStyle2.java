/*
 * Style with a 0xCCCCCC gray background, black foreground, and margin and padding of 5.
 */
package unnamed;

/** MES component style */
public final class GrayStyle2 extends BaseStyle {
	public GrayStyle2() {
		setBackgroundColor(0xCCCCCC);
		setFgColor(0x000000);
		setFont(Font.create(64, 1, 0));
		setMargin(5,5,5,5);
		setPadding(5,5,5,5);
	}
}
