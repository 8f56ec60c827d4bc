package unnamed;

/**
 * Text clean-up for numbers to dial, web addresses and the CEP.
 */
public final class UrlUtil
{

    /**
     * Keeps only the digits: "(21) 555-0100" gives "215550100".
     */
    public static String stripNonDigits(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9')
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * An address without a scheme gets "http://": "www.loja.com.br" gives
     * "http://www.loja.com.br".
     */
    public static String normalize(String url)
    {
        url = url.trim();
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://"))
        {
            return url;
        }
        return "http://" + url;
    }

    /**
     * A CEP as its numeric field keeps it: the digits only, at most eight.
     */
    public static String encode(String cep)
    {
        String s = stripNonDigits(cep);
        return s.length() > 8 ? s.substring(0, 8) : s;
    }
}
