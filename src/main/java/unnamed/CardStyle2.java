/*
 * Fixed card look: minimum height 50, a margin of 2 on each side, a border and zero padding.
 */
package unnamed;

public final class CardStyle2 extends BaseStyle
{
    public CardStyle2()
    {
        setMinHeight(50);
        setBackgroundColor(0xffffff);
        setMargin(2, 2, 2, 2);
        setBorder(6710886, true);
        setPadding(0, 0, 0, 0);
    }
    
}
