/*
 * Paints the standard items from their styles and gives their sizes, using one set of label rules:
 * an optional icon and text, side by side or stacked, inside the style's padding. Buttons and
 * choice groups reuse the label painter. Lists and choice groups take their size from
 * calcListSize, text inputs are sized by their columns, and progress bars by their images.
 */
package unnamed;

/**
 * The look and feel in use: paints labels, buttons, choice groups, lists, text inputs and
 * progress bars from their styles, and gives their preferred sizes.
 */
final class DefaultPainter extends ScrollBarPainter {

    public final void paintLabel(Graphics2 g, TextLabel label) {
        applyTextStyle(g, label);
        BaseStyle s = label.getStyle();
        Font font = s.getFont();
        ImageLoader icon = label.getIcon();
        String text = label.getText() == null ? "" : label.getText();
        int iconWidth = icon == null ? 0 : icon.getWidth();
        int iconHeight = icon == null ? 0 : icon.getHeight();
        // Text positions 0 and 2 stack the text under the icon and centre both across the content
        // width; any other value puts the text to the right of the icon.
        boolean below = label.getTextPosition() == 2 || label.getTextPosition() == 0;
        // The spacing counts only when both an icon and text are present.
        int gap = icon != null && text.length() > 0 ? label.getSpacing() : 0;
        int textWidth = font.stringWidth(text);
        int contentWidth = below ? Math.max(iconWidth, textWidth) : iconWidth + gap + textWidth;
        int contentHeight = below ? iconHeight + gap + font.getHeight() : Math.max(iconHeight, font.getHeight());
        int left = label.getX() + s.getPadding(1);
        int inner = label.getWidth() - s.getPadding(1) - s.getPadding(3);
        int x = left;
        // Alignment 4 centres and 3 right-aligns, otherwise the content is left-aligned: inner 100
        // and content 40 give x = left + 30 when centred.
        if (label.getAlignment() == 4) {
            x = left + (inner - contentWidth) / 2;
        } else if (label.getAlignment() == 3) {
            x = left + inner - contentWidth;
        }
        // Content wider than the inner area starts at the left padding instead of being pushed out
        // to the left.
        x = Math.max(left, x);
        int y = label.getY() + s.getPadding(0) + Math.max(0, (label.getHeight() - s.getPadding(0) - s.getPadding(2) - contentHeight) / 2);
        if (icon != null) {
            g.drawImage(icon, below ? x + (contentWidth - iconWidth) / 2 : x, y);
        }
        if (text.length() > 0) {
            int tx = below ? x + (contentWidth - textWidth) / 2 : x + iconWidth + gap;
            int ty = below ? y + iconHeight + gap : y + (contentHeight - font.getHeight()) / 2;
            // Text is clipped to the inner width and shifted by the ticker offset, so scrolling
            // text stays inside the padding.
            g.clipRect(left, label.getY(), inner, label.getHeight());
            g.drawString(text, tx - label.getTickerOffset(), ty);
        }
    }

    public final Dimension getLabelSize(TextLabel label) {
        BaseStyle s = label.getStyle();
        Font font = s.getFont();
        ImageLoader icon = label.getIcon();
        String text = label.getText() == null ? "" : label.getText();
        int iconWidth = icon == null ? 0 : icon.getWidth();
        int iconHeight = icon == null ? 0 : icon.getHeight();
        int gap = icon != null && text.length() > 0 ? label.getSpacing() : 0;
        int textWidth = font.stringWidth(text);
        int width;
        int height;
        if (label.getTextPosition() == 2 || label.getTextPosition() == 0) {
            width = Math.max(iconWidth, textWidth);
            // Stacked labels add a text line only when there is text, while side-by-side labels
            // always reserve the font height.
            height = iconHeight + gap + (text.length() > 0 ? font.getHeight() : 0);
        } else {
            width = iconWidth + gap + textWidth;
            height = Math.max(iconHeight, font.getHeight());
        }
        // The style's minimum height is a floor on the padded height.
        return new Dimension(width + s.getPadding(1) + s.getPadding(3),
                Math.max(s.getMinHeight(), height + s.getPadding(0) + s.getPadding(2)));
    }

    public final void paintButton(Graphics2 g, ImageButton button) {
        ImageLoader icon = button.getCurrentImage();
        // When the button shows an image other than its icon, a temporary label with the button's
        // style, bounds and text layout paints it, since paintLabel draws the label's own icon.
        if (icon != button.getIcon()) {
            TextLabel shown = new TextLabel(button.getText(), icon);
            shown.setNormalStyle(button.getStyle());
            shown.setX(button.getX());
            shown.setY(button.getY());
            shown.setWidth(button.getWidth());
            shown.setHeight(button.getHeight());
            shown.setAlignment(button.getAlignment());
            shown.setTextPosition(button.getTextPosition());
            shown.setSpacing(button.getSpacing());
            paintLabel(g, shown);
        } else {
            paintLabel(g, button);
        }
    }

    public final Dimension getButtonSize(ImageButton button) {
        return getLabelSize(button);
    }

    public final void paintItem(Graphics2 g, ChoiceGroup choice) {
        paintLabel(g, choice);
    }

    public final Dimension getChoiceGroupSize(ChoiceGroup choice) {
        return choice.calcListSize();
    }

    public final Dimension getListItemSize(ListItem list) {
        return list.calcListSize();
    }

    public final void paintTextInput(Graphics2 g, TextInput input) {
        applyTextStyle(g, input);
        BaseStyle s = input.getStyle();
        String text = input.getText();
        // An empty input without focus shows its hint in grey instead.
        if (text.length() == 0 && !input.hasFocus()) {
            g.setColor(0x999999);
            text = input.getHint();
        }
        g.drawString(text, input.getX() + s.getPadding(1), input.getY() + s.getPadding(0));
        if (input.hasFocus()) {
            // The cursor sits after the real text, not the hint, as a vertical line one font
            // height tall.
            int cursor = input.getX() + s.getPadding(1) + s.getFont().stringWidth(input.getText());
            g.drawLine(cursor, input.getY() + s.getPadding(0), cursor, input.getY() + s.getPadding(0) + s.getFont().getHeight());
        }
    }

    public final void paintTextInputBorder(Graphics2 g, TextInput input) {
        // A focused input uses the same colour as the focus and press styles in Application.
        g.setColor(input.hasFocus() ? 0xf4ba0b : 0x999999);
        g.drawRect(input.getX(), input.getY(), input.getWidth() - 1, input.getHeight() - 1);
    }

    public final Dimension getTextInputSize(TextInput input) {
        BaseStyle s = input.getStyle();
        // Width is the column count times the width of 'W', plus the side paddings: 10 columns at
        // 8 pixels with padding of 2 on each side give 84.
        return new Dimension(s.getFont().charWidth('W') * input.getColumns() + s.getPadding(1) + s.getPadding(3),
                s.getFont().getHeight() + s.getPadding(0) + s.getPadding(2));
    }

    public final void paintGauge(Graphics2 g, ProgressBar bar) {
        ImageLoader empty = bar.getEmptyImage();
        ImageLoader full = bar.getFullImage();
        int x = bar.getX() + (bar.getWidth() - empty.getWidth()) / 2;
        int y = bar.getY() + (bar.getHeight() - empty.getHeight()) / 2;
        g.drawImage(empty, x, y);
        // The full image is drawn over the empty one, clipped to the progress as a percentage of
        // its width: 25 on an 80-pixel image shows 20 pixels.
        g.clipRect(x, y, full.getWidth() * bar.getProgress() / 100, full.getHeight());
        g.drawImage(full, x, y);
    }

    public final Dimension getGaugeSize(ProgressBar bar, boolean vertical) {
        // The size comes from the empty image alone, whatever the vertical flag.
        return new Dimension(bar.getEmptyImage().getWidth(), bar.getEmptyImage().getHeight());
    }
}
