/*
 * Reads app settings and favourite stores from record storage, and writes favourites back. The
 * three setting getters each open "Configuracao", split its first record on ';' and take one
 * field: 0 is the enabled flag, 1 the item limit and 2 the rate text. When the store has no
 * records they fall back to true, 3 and "0.10". Favourites live in "Favo" as one record per store;
 * saveFavorite writes them and loadFavorite parses them back field by field, so both must keep the
 * same separators and field order. removeFavorites rewrites the whole store through saveFavorite,
 * and saveFavorite uses it to replace an entry in place.
 */
package unnamed;

import java.util.Vector;

public final class AppSettings
{

    public static boolean isEnabled()
    {
        // This default applies only when there is no configuration record; otherwise only the
        // exact text "true" in field 0 enables, so "TRUE" or "1" read as false.
        boolean flag = true;
        Storage.open("Configuracao");
        if (!Storage.getRecords("Configuracao").isEmpty())
        {
            Vector vector = StringSplitter.split((new StringBuffer())
                .append(Storage.getRecords("Configuracao").elementAt(0)).toString(), ";");
            flag = ((new StringBuffer())
                .append(vector.elementAt(0)).toString()).equals("true");
        }
        // Reached on both paths, so a normal return never leaves the store open.
        Storage.close();
        return flag;
    }

    public static int getMaxItems()
    {
        int i = 3;
        Storage.open("Configuracao");
        if (!Storage.getRecords("Configuracao").isEmpty())
        {
            Vector vector = StringSplitter.split((new StringBuffer())
                .append(Storage.getRecords("Configuracao").elementAt(0)).toString(), ";");
            // Field 1 must be a decimal integer; other text throws NumberFormatException before
            // close() runs.
            i = Integer.parseInt((new StringBuffer())
                .append(vector.elementAt(1)).toString());
        }
        Storage.close();
        return i;
    }

    public static String getRateText()
    {
        String s = "0.10";
        Storage.open("Configuracao");
        if (!Storage.getRecords("Configuracao").isEmpty())
        {
            Vector vector = StringSplitter.split((new StringBuffer())
                .append(Storage.getRecords("Configuracao").elementAt(0)).toString(), ";");
            // The text is returned as stored, not parsed; getRate interprets it.
            s = (new StringBuffer())
                .append(vector.elementAt(2)).toString();
        }
        Storage.close();
        return s;
    }

    public static double getRate()
    {
        double d;
        String s = getRateText();
        // The rate is chosen by exact string comparison, not by parsing; any text other than the
        // two recognised values, including "0.20" or malformed input, falls to the final branch
        // and yields 0.15.
        if (s.equals("0.15"))
        {
            d = 0.13D;
        } else if (!s.equals("0.20") && s.equals("0.10"))
        {
            d = 0.1D;
        } else
        {
            d = 0.15D;
        }
        return d;
    }

    public static Vector getFavorites()
    {
        Vector vector = new Vector();
        // Each index from 0 to count-1 is loaded in order, so the result has one Store per record;
        // a record that cannot be parsed still yields a Store that carries only the sentinel name.
        int count = Storage.getRecords("Favo").size();
        for (int j = 0; j < count; j++)
        {
            vector.addElement(loadFavorite(j, false));
        }

        return vector;
    }

    private static Store loadFavorite(int i, boolean flag)
    {
        Store store = new Store();
        // The sentinel name stays when "Favo" has no records or when the record's leading type
        // field is not 0; every other field is then left unset.
        store.setName("itsalreadyhere");

        if (!Storage.getRecords("Favo").isEmpty()) {
            // The record is split on '#': element 0 is the type number and element 1 holds the
            // ';'-separated fields.
            Vector rootParts = StringSplitter.split(
                (new StringBuffer()).append(Storage.getRecords("Favo").elementAt(i)).toString(), "#");

            // A non-numeric type field throws NumberFormatException out of this method and out of
            // getFavorites.
            int intd = Integer.parseInt((new StringBuffer()).append(rootParts.elementAt(0)).toString());
            if (intd == 0) {
                Vector parts2 = StringSplitter.split(
                    (new StringBuffer()).append(rootParts.elementAt(1)).toString(), ";");

                // The field order is id, parent id, name, rating, max price, min price, date,
                // pixel list, width, height, phones, categories, contacts, which is exactly the
                // order saveFavorite writes.
                store.setId(Integer.parseInt((new StringBuffer()).append(parts2.elementAt(0)).toString()));
                store.setParentId(Integer.parseInt((new StringBuffer()).append(parts2.elementAt(1)).toString()));
                store.setName((new StringBuffer()).append(parts2.elementAt(2)).toString());
                store.setRating(Double.parseDouble((new StringBuffer()).append(parts2.elementAt(3)).toString()));
                store.setMaxPrice(Double.parseDouble((new StringBuffer()).append(parts2.elementAt(4)).toString()));
                store.setMinPrice(Double.parseDouble((new StringBuffer()).append(parts2.elementAt(5)).toString()));
                store.setTimestamp(new CalendarHelper());
                // saveFavorite writes this field as day/month/year.
                store.getTimestamp().setFromString((new StringBuffer()).append(parts2.elementAt(6)).toString(), 1);

                Vector parts4 = StringSplitter.split((new StringBuffer()).append(parts2.elementAt(7)).toString(), ",");
                // The comma-separated pixel list becomes an int array; fields 8 and 9 give the
                // width and height passed with it to ImageLoader.fromRgb.
                int rgb[] = new int[parts4.size()];
                for (int k = 0; k < rgb.length; k++) {
                    rgb[k] = Integer.parseInt((new StringBuffer()).append(parts4.elementAt(k)).toString());
                }
                store.setImage(ImageLoader.fromRgb(rgb, Integer.parseInt((new StringBuffer()).append(parts2.elementAt(8)).toString()), Integer.parseInt((new StringBuffer()).append(parts2.elementAt(9)).toString())));
                // Phones are stored as alternating label and '|'-separated values
                Vector parts5 = StringSplitter.split((new StringBuffer()).append(parts2.elementAt(10)).toString(), ",");
                Vector phoneList = new Vector();
                int l = 0;
                // The loop steps by 2, reading a label at l and its '|'-separated values at l+1;
                // an odd element count makes elementAt(l+1) throw ArrayIndexOutOfBoundsException.
                for (int k1 = parts5.size(); l < k1; l += 2) {
                    Phone phone = new Phone();
                    phone.setLabel(parts5.elementAt(l).toString());
                    Vector parts6 = StringSplitter.split((new StringBuffer()).append(parts5.elementAt(l + 1)).toString(), "|");
                    String values[] = new String[parts6.size()];
                    for (int l1 = 0; l1 < values.length; l1++) {
                        values[l1] = parts6.elementAt(l1).toString();
                    }
                    phone.setValues(values);
                    phoneList.addElement(phone);
                }
                Phone phones[] = new Phone[phoneList.size()];
                phoneList.copyInto(phones);
                store.setPhones(phones);

                // The categories field splits on '%' into name and phone-list pairs, and each
                // phone list uses the same label-then-values scheme as the store phones.
                Vector parts7 = StringSplitter.split((new StringBuffer()).append(parts2.elementAt(11)).toString(), "%");
                Vector categoryList = new Vector();
                int i2 = 0;
                for (int j2 = parts7.size(); i2 < j2; i2 += 2) {
                    Category2 category2 = new Category2();
                    category2.setName(parts7.elementAt(i2).toString());
                    Vector parts8 = StringSplitter.split((new StringBuffer()).append(parts7.elementAt(i2 + 1)).toString(), ",");
                    Vector categoryPhoneList = new Vector();
                    int k2 = 0;
                    for (int l2 = parts8.size(); k2 < l2; k2 += 2) {
                        Phone phone1 = new Phone();
                        phone1.setLabel(parts8.elementAt(k2).toString());
                        Vector parts9 = StringSplitter.split((new StringBuffer()).append(parts8.elementAt(k2 + 1)).toString(), "|");
                        String categoryValues[] = new String[parts9.size()];
                        for (int i3 = 0; i3 < categoryValues.length; i3++) {
                            categoryValues[i3] = parts9.elementAt(i3).toString();
                        }
                        phone1.setValues(categoryValues);
                        categoryPhoneList.addElement(phone1);
                    }
                    Phone categoryPhones[] = new Phone[categoryPhoneList.size()];
                    categoryPhoneList.copyInto(categoryPhones);
                    category2.setPhones(categoryPhones);
                    categoryList.addElement(category2);
                }
                Category2 categories[] = new Category2[categoryList.size()];
                categoryList.copyInto(categories);
                store.setCategories(categories);

                // Contacts take five '%'-separated fields each
                Vector parts10 = StringSplitter.split((new StringBuffer()).append(parts2.elementAt(12)).toString(), "%");
                Vector contactList = new Vector();
                int j3 = 0;
                // The step of 5 matches the title, address, note, rank and phone-list fields that
                // saveFavorite writes for each contact.
                for (int k3 = parts10.size(); j3 < k3; j3 += 5) {
                    Contact contact = new Contact();
                    contact.setTitle(parts10.elementAt(j3).toString());
                    contact.setAddress(parts10.elementAt(j3 + 1).toString());
                    contact.setNote(parts10.elementAt(j3 + 2).toString());
                    // Rank must parse as an int, or the whole load fails.
                    contact.setRank(Integer.parseInt(parts10.elementAt(j3 + 3).toString()));
                    Vector parts11 = StringSplitter.split((new StringBuffer()).append(parts10.elementAt(j3 + 4)).toString(), ",");
                    Vector contactPhoneList = new Vector();
                    int l3 = 0;
                    for (int i4 = parts11.size(); l3 < i4; l3 += 2) {
                        Phone phone2 = new Phone();
                        phone2.setLabel(parts11.elementAt(l3).toString());
                        Vector parts12 = StringSplitter.split((new StringBuffer()).append(parts11.elementAt(l3 + 1)).toString(), "|");
                        String contactValues[] = new String[parts12.size()];
                        for (int j4 = 0; j4 < contactValues.length; j4++) {
                            contactValues[j4] = parts12.elementAt(j4).toString();
                        }
                        phone2.setValues(contactValues);
                        contactPhoneList.addElement(phone2);
                    }
                    Phone contactPhones[] = new Phone[contactPhoneList.size()];
                    contactPhoneList.copyInto(contactPhones);
                    contact.setPhones(contactPhones);
                    contactList.addElement(contact);
                }
                Contact contacts[] = new Contact[contactList.size()];
                contactList.copyInto(contacts);
                store.setContacts(contacts);
            }
        }
        return store;
    }

    public static void saveFavorite(Store store, int i, boolean flag) {

        // When flag is true, the stored timestamp is replaced before serialising by a fresh helper
        // that is reset and then moved back five days.
        if (flag) {
            CalendarHelper helper = new CalendarHelper();
            helper.reset();
            helper.addDays(-5);
            store.setTimestamp(helper);
        }

        // Record layout: "0#" followed by ';'-separated fields, terminated by ";#"
        String s1 = (new StringBuffer("0#")).append(store.getId())
            .append(";").append(store.getParentId())
            .append(";").append(store.getName().replace(';', ',').replace('#', ','))
            .append(";").append(store.getRating())
            .append(";").append(store.getMaxPrice())
            .append(";").append(store.getMinPrice())
            .append(";").append(store.getTimestamp().getDay())
            .append("/").append(store.getTimestamp().getMonth())
            .append("/").append(store.getTimestamp().getYear())
            .append(";").toString();

        // Each pixel is appended with a trailing ',', then width and height follow as their own
        // fields; for rgb {1,2}, width 2 and height 1 this adds "1,2,;2;1;".
        int rgb[];
        int rgbLength = (rgb = store.getImage().getRgb()).length;
        for (int i1 = 0; i1 < rgbLength; i1++) {
            int i4 = rgb[i1];
            s1 = (new StringBuffer(String.valueOf(s1))).append(i4).append(",").toString();
        }
        s1 = (new StringBuffer(String.valueOf(s1))).append(";").append(store.getImage().getWidth()).append(";").append(store.getImage().getHeight()).append(";").toString();
        // Null arrays are replaced on the caller's store itself, so the store is changed; an empty
        // list still writes its ';' terminator, which keeps later field positions aligned for
        // loadFavorite.
        if (store.getPhones() == null) {
            store.setPhones(new Phone[0]);
        }
        int j1 = store.getPhones().length;
        for (int j = 0; j < j1; j++) {
            // For a phone labelled "Tel" with values {"11","22"} this writes "Tel,11|22|,"; commas
            // in labels and values become spaces and '|' in values becomes '/', so no separator
            // appears inside a value.
            String s2 = (new StringBuffer(String.valueOf(s1))).append(store.getPhones()[j].getLabel().replace(',', ' ')).append(",").toString();
            int k2 = store.getPhones()[j].getValues().length;
            for (int l2 = 0; l2 < k2; l2++) {
                s2 = (new StringBuffer(String.valueOf(s2))).append(store.getPhones()[j].getValues()[l2].replace(',', ' ').replace('|', '/')).append("|").toString();
            }
            s1 = (new StringBuffer(String.valueOf(s2))).append(",").toString();
        }
        s1 = (new StringBuffer(String.valueOf(s1))).append(";").toString();
        if (store.getCategories() == null) {
            store.setCategories(new Category2[0]);
        }
        int k1 = store.getCategories().length;
        for (int k = 0; k < k1; k++) {
            // Each category is written as name, '%', its phones, then '%'; category "A" with phone
            // "Tel" {"11"} gives "A%Tel,11|,%".
            String s3 = (new StringBuffer(String.valueOf(s1))).append(store.getCategories()[k].getName().replace(',', ' ')).append("%").toString();
            int i3 = store.getCategories()[k].getPhones().length;
            for (int i4 = 0; i4 < i3; i4++) {
                String s4 = (new StringBuffer(String.valueOf(s3))).append(store.getCategories()[k].getPhones()[i4].getLabel().replace(',', ' ')).append(",").toString();
                int j4 = store.getCategories()[k].getPhones()[i4].getValues().length;
                for (int k4 = 0; k4 < j4; k4++) {
                    s4 = (new StringBuffer(String.valueOf(s4))).append(store.getCategories()[k].getPhones()[i4].getValues()[k4].replace(',', ' ').replace('|', '/')).append("|").toString();
                }
                s3 = (new StringBuffer(String.valueOf(s4))).append(",").toString();
            }
            s1 = (new StringBuffer(String.valueOf(s3))).append("%").toString();
        }
        s1 = (new StringBuffer(String.valueOf(s1))).append(";").toString();
        if (store.getContacts() == null) {
            store.setContacts(new Contact[0]);
        }
        int l1 = store.getContacts().length;
        for (int l = 0; l < l1; l++) {
            // Title, address, note and rank are each closed by '%', followed by the phones and a
            // final '%'; only commas are replaced in the text fields.
            String s5 = (new StringBuffer(String.valueOf(s1))).append(store.getContacts()[l].getTitle().replace(',', ' ')).append("%").append(store.getContacts()[l].getAddress().replace(',', ' ')).append("%").append(store.getContacts()[l].getNote().replace(',', ' ')).append("%").append(store.getContacts()[l].getRank()).append("%").toString();
            int l3 = store.getContacts()[l].getPhones().length;
            for (int i5 = 0; i5 < l3; i5++) {
                String s6 = (new StringBuffer(String.valueOf(s5))).append(store.getContacts()[l].getPhones()[i5].getLabel().replace(',', ' ')).append(",").toString();
                int j5 = store.getContacts()[l].getPhones()[i5].getValues().length;
                for (int k5 = 0; k5 < j5; k5++) {
                    s6 = (new StringBuffer(String.valueOf(s6))).append(store.getContacts()[l].getPhones()[i5].getValues()[k5].replace(',', ' ').replace('|', '/')).append("|").toString();
                }
                s5 = (new StringBuffer(String.valueOf(s6))).append(",").toString();
            }
            s1 = (new StringBuffer(String.valueOf(s5))).append("%").toString();
        }

        s1 = (new StringBuffer(String.valueOf(s1))).append(";#").toString();
        // With -1 the record is appended. Otherwise entry i is loaded and every favourite sharing
        // its name is removed, then the new record is appended, so the updated entry moves to the
        // end and later indexes shift down.
        if (i == -1) {
            Storage.addRecord(s1, "Favo");
            return;
        } else {
            Vector vector = new Vector();
            vector.addElement(loadFavorite(i, false));
            removeFavorites(vector);
            Storage.addRecord(s1, "Favo");
            return;
        }
    }

    public static Vector loadCategories(int index)
    {
        // A first record in "Categorias" acts as a cache, and the network is used only when it is
        // absent.
        Storage.open("Categorias");
        if (!Storage.getRecords("Categorias").isEmpty()) {
            String xmlResponse = Storage.getRecords("Categorias").elementAt(0).toString();
            // The store is closed before parsing, so the success path and the ServiceException
            // path both leave it closed.
            Storage.close();

            try {
                ResponseParser parser = new ResponseParser(xmlResponse);
                ResultList categoryNodes = parser.getElements("category");
                Vector vector2 = new Vector();

                // One Category is built per "category" element, in document order, each through
                // ItemFactory with the caller's index.
                for(int i = 0; categoryNodes.size() > i; i++)
                {
                    vector2.addElement(ItemFactory.create(new Category(), categoryNodes.get(i), index));
                }
                return vector2;
            }
            catch(ServiceException serviceexception)
            {
                serviceexception.printStackTrace();
            }
            // On a parse failure the caller receives null, not an empty Vector.
            return null;
        }

        // The request parameters alternate between name and value.
        Vector params = new Vector();
        params.addElement("idCliente");
        params.addElement("0");
        params.addElement("versaoApp");
        params.addElement("100");
        params.addElement("idioma");
        params.addElement("br");
        params.addElement("idCat");
        params.addElement("0");

        SearchClient client = new SearchClient();
        Vector response = client.search(-1, params, index);

        String s1;
        // Element 0 of the response is read as text. A response starting with "Erro" or "Aviso" is
        // not cached, and the raw response Vector is returned instead of categories. Any other
        // response is stored as the cache record, so later calls skip the request.
        if (!(s1 = (new StringBuffer(String.valueOf((String)response.elementAt(0)))).toString()).startsWith("Erro") && !s1.startsWith("Aviso"))
        {
            Storage.addRecord(s1, "Categorias");
            Storage.close();
            try
            {
                ResponseParser parser2 = new ResponseParser(s1);
                ResultList resultList = parser2.getElements("category");
                Vector vector1 = new Vector();
                for(int k = 0; resultList.size() > k; k++)
                {
                    vector1.addElement(ItemFactory.create(new Category(), resultList.get(k), index));
                }

                return vector1;
            }
            catch(ServiceException serviceexception1)
            {
                serviceexception1.printStackTrace();
            }
            return null;
        }
        Storage.close();
        return response;
    }

    public static void removeFavorites(Vector vector)
    {
        // Removal rebuilds the store, since records are kept only by deleting "Favo" and re-saving
        // the ones that survive.
        Vector remaining;
        remaining = new Vector();
        boolean flag = false;
        Vector favorites = getFavorites();
        try
        {
            // With no favourites the method returns without touching storage.
            if (favorites.size() <= 0) {
                return;
            }
            int numberOfFavorites = favorites.size();
            for (int i = 0; i < numberOfFavorites; i++) {
                if (favorites.elementAt(i) != null) {
                    Store thisfavorite = (Store)favorites.elementAt(i);
                    boolean flag1 = false;
                    // Matching uses the name only: a stored favourite is dropped if its name
                    // equals that of any non-null entry in vector, so several favourites with the
                    // same name go together, and null entries are skipped.
                    for (int j = 0; j < vector.size(); j++) {
                        if (vector.elementAt(j) != null)
                        {
                            Store oldone = (Store)vector.elementAt(j);
                            if (thisfavorite.getName().equals(oldone.getName())) {
                                flag1 = true;
                            }
                        }
                    }

                    if (!flag1) {
                        remaining.addElement(thisfavorite);
                    }
                }
            }

            // The whole store is deleted, then survivors are re-appended in their original order
            // with index -1, so saveFavorite appends and does not call back into this method.
            Storage.deleteStore("Favo");
            for (int i1 = 0; i1 < remaining.size(); i1++) {
                Store thisfavorite = (Store)remaining.elementAt(i1);
                saveFavorite(thisfavorite, -1, false);
            }

        } catch (Exception exception) {
            // Any exception is printed and swallowed; if it is raised after deleteStore, only the
            // favourites saved before it remain.
            exception.printStackTrace();
        }
    }
}
