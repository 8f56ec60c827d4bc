/*
 * White style with transparency value 50 and no padding or margin.
 */
package unnamed;

public final class PaddedWhiteStyle extends BaseStyle {
	public PaddedWhiteStyle() {
		setTransparency(50);
		setBackgroundColor(0xffffff);
		setPadding(0,0,0,0);
		setMargin(0,0,0,0);
	}
}
