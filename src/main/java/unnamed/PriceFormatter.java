package unnamed;

/**
 * Writes prices the Brazilian way: "1234.5" gives "1.234,50".
 */
public final class PriceFormatter
{

    /**
     * Rounds the number in the text to cents, groups thousands with '.' and puts ',' before the
     * cents.
     */
    public static String format(String value)
    {
        long cents = (long) Math.floor(Double.parseDouble(value) * 100 + 0.5);
        String sign = cents < 0 ? "-" : "";
        cents = Math.abs(cents);
        String units = String.valueOf(cents / 100);
        StringBuffer sb = new StringBuffer(sign);
        for (int i = 0; i < units.length(); i++)
        {
            if (i > 0 && (units.length() - i) % 3 == 0)
            {
                sb.append('.');
            }
            sb.append(units.charAt(i));
        }
        int c = (int) (cents % 100);
        return sb.append(c < 10 ? ",0" : ",").append(c).toString();
    }
}
