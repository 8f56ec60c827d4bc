package unnamed;

public final class Theme extends BaseStyle {
	/**
	 * Colors are packed 0xRRGGBB values, matching the hex codes in the comments.
	 */
	public Theme() {
		//background color: #ffffff
		setBackgroundColor(0xffffff);
		//Foreground color: #3333ff
		setFgColor(0x3333ff);
		setFont(Font.create(0, 1, 0));
	}
}
