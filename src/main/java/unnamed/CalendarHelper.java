/*
 * Wraps one Calendar set to the current moment. It renders the year, zero-padded month and day as
 * strings, shifts the date by whole days, or reloads it from a day/month/year string; toString
 * joins the parts and adds one to the zero-based month.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class CalendarHelper
{

    private Calendar hoje;

    public CalendarHelper()
    {
        reset();
    }

    public final void reset()
    {
        Calendar data;
        (data = Calendar.getInstance()).setTime(new Date());
        hoje = data;
    }

    public final String getYear()
    {
        return (new StringBuffer()).append(hoje.get(1)).toString();
    }

    /**
     * Field 2 is Calendar.MONTH, which counts from 0, so the value is padded but not shifted:
     * month field 9 gives "09", and toString prints 10.
     */
    public final String getMonth()
    {
        if(hoje.get(2) < 10)
            return (new StringBuffer()).append("0").append(hoje.get(2)).toString();
        else
            return (new StringBuffer()).append(hoje.get(2)).toString();
    }

    public final String getDay()
    {
        if(hoje.get(5) < 10)
            return (new StringBuffer()).append("0").append(hoje.get(5)).toString();
        else
            return (new StringBuffer()).append(hoje.get(5)).toString();
    }

    /**
     * Measures one day as the gap between day 1 and day 2 of the current month, multiplies it by
     * ndias and adds the result to the stored time. A negative ndias moves the date backwards.
     */
    public final void addDays(int ndias)
    {
        Calendar temps;
        (temps = Calendar.getInstance()).set(5, 1);
        java.util.Date tempo1 = temps.getTime();
        temps.set(5, 2);
        java.util.Date tempo2 = temps.getTime();
        java.util.Date tempo3 = new Date((tempo2.getTime() - tempo1.getTime()) * (long)ndias + hoje.getTime().getTime());
        hoje.setTime(tempo3);
    }

    public final Calendar getCalendar()
    {
        return hoje;
    }

    /**
     * Reads fixed positions in the form dd?mm?yyyy. Text shorter than 10 characters throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException; calling reset
     * first keeps the current time of day.
     */
    public final void setFromString(String data, int i)
    {
        reset();
        int dia = Integer.parseInt(data.substring(0, 2));
        int mes = Integer.parseInt(data.substring(3, 5));
        int ano = Integer.parseInt(data.substring(6, 10));
        hoje.set(5, dia);
        hoje.set(2, mes);
        hoje.set(1, ano);
    }

    public final String toString()
    {
        return (new StringBuffer()).append(getDay()).append("/").append(Integer.parseInt(getMonth()) + 1).append("/").append(getYear()).toString();
    }
}
