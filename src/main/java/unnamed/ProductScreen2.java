/*
 * Builds a scrolling product view and routes its button presses. The constructor stacks, in order:
 * a title image, the product name split into short lines, a price row, an action bar (only for
 * products not marked active), one card per branch offer, and optional next-page and previous-page
 * buttons. onCommand relies on that exact order. It finds the pressed card by component index,
 * skipping the four or five header components at the front and any page buttons at the end, and
 * maps that card back to product.getBranches(). Each button opens a rating, details, dial, store
 * or alert screen.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

public final class ProductScreen2 extends Container implements ActionListener
{
    /**
     * Set to the offer of the card being scanned in onCommand before a store screen opens; it is
     * read through getCurrentOffer.
     */
    private Operator      currentOffer;
    private Store         product;
    private BusMIDlet     midlet;
    private ImageButton   favoriteButton      = new ImageButton();
    private ImageButton   evaluationButton    = new ImageButton();
    private ImageButton   detailsButton       = new ImageButton();
    private ImageButton   moreStoresButton    = new ImageButton("maislojas");
    private ImageButton   previousStoresButton = new ImageButton("menos");
    /**
     * Holds the constructor's lojas argument. When it is positive, a previous-stores button ends
     * the layout, and onCommand excludes that button from the card range.
     */
    private int           storesPage;
    /**
     * Holds the constructor's page argument. When it is above -2, a more-stores button is added,
     * and onCommand also excludes that button from the card range.
     */
    private int           categoryId;

    /**
     * store.getName() and store.getBranches() must be non-null, since the constructor dereferences
     * both.
     */
    public ProductScreen2(BusMIDlet busMIDlet, Store store, int lojas, int page, int tam)
    {
        this.storesPage = lojas;
        this.categoryId = page;
        product = store;
        midlet = busMIDlet;
        setLayout(new LinearLayout(2));

        ImageButton imgBtnTitle = new ImageButton(store.getImage());
        TextLabel prodTitle;
        LayoutUtil.setConstraint(prodTitle = imgBtnTitle, LayoutUtil.CENTER);
        prodTitle.setAlignment(4);
        addComponent(prodTitle);
        
        Container productName;
        LayoutUtil.setConstraint(productName = new Container(new LinearLayout(2)), LayoutUtil.TOP);
        String productNameFull = store.getName();
        Vector ourName = new Vector();
        String productPart;
        productPart=productNameFull;
        String prefix = null;
        int end=0;
        // Splits the name into pieces of at most 25 characters, cutting at a space where possible
        do
        {
        	productPart=productNameFull;
            if(productNameFull.length()>=25)
            {
            	// L is the current name length. end becomes the index of the first space among the
            	// last 25 characters, or L - 26 when there is no space; the test below treats L -
            	// 26 as "no space".
            	end=productNameFull.substring(productNameFull.length()-25, productNameFull.length()).indexOf(' ')+productNameFull.length()-25;
            } else
            {
            	end=0;
            }
            if(productNameFull.length()<=25)
            {
            	ourName.addElement(productNameFull);
            } else
            {
                // Example: a 30-character name whose only space is at index 10. The window starts
                // at 5 and end is 10, so characters 11 to 29 become a piece and the name is cut to
                // its first 10 characters, which the next pass adds whole.
                if(end>=productNameFull.length()-25) 
                {
                    ourName.addElement(productNameFull.substring(end+1,productNameFull.length()));
                    productNameFull=productNameFull.substring(0,end);
                } else
                {
                	ourName.addElement(productNameFull.substring(productNameFull.length()-25,productNameFull.length()));
                	productNameFull=productNameFull.substring(0,productNameFull.length()-25);
                }

            }
        } while(productPart.length()>25);
       
        int j=ourName.size();
        // The pieces were collected from the end of the name, so walking the vector backwards adds
        // them in reading order.
        for(int k=j-1;k>-1;k--)
        {        
            ImageButton imgProdName;
            LayoutUtil.setConstraint(imgProdName = new ImageButton(ourName.elementAt(k).toString()), LayoutUtil.CENTER);
            
            imgProdName.setAlignment(4);
            Font verdanaPlain8 = Font.create(0, 0, 8);
            LayoutUtil.setFont(imgProdName, verdanaPlain8);
            LayoutUtil.setPadding(imgProdName, 3);
            productName.addComponent(imgProdName);
        }
        
        addComponent(productName);
        
        TextLabel pricePrompt = new TextLabel("Preço:");
        TextLabel price;
        // A minimum price of zero or less shows Consultar instead of a formatted amount.
        if(product.getMinPrice()>0.0d)
        {
        	price = new TextLabel("R$ " + PriceFormatter.format(String.valueOf(product.getMinPrice())));
        } else
        {
        	price = new TextLabel("Consultar");
        }
        pricePrompt.setAlignment(4);
        price.setAlignment(4);
        
        
        LayoutUtil.setConstraint(pricePrompt, LayoutUtil.LEFT);
        LayoutUtil.setConstraint(price, LayoutUtil.RIGHT);

        addComponent(pricePrompt);
        addComponent(price);
        // Only non-active products get the action bar. It becomes component 4, which moves the
        // first card from index 4 to index 5.
        if(!product.isActive())
        {
        	Container productActions = new Container(new BorderLayout());
            LayoutUtil.setConstraint(favoriteButton, LayoutUtil.CENTER);
            LayoutUtil.setConstraint(evaluationButton, LayoutUtil.CENTER);
            LayoutUtil.setConstraint(detailsButton, LayoutUtil.CENTER);
            try
            {
            	favoriteButton.setImage(ImageLoader.load("/res/favorito1.png"));
            	favoriteButton.setFocusImage(ImageLoader.load("/res/favorito.png"));
            	evaluationButton.setImage(ImageLoader.load("/res/bt_avaliacao.png"));
            	evaluationButton.setFocusImage(ImageLoader.load("/res/bt_avaliacao2.png"));
            	detailsButton.setImage(ImageLoader.load("/res/bt_detalhe.png"));
            	detailsButton.setFocusImage(ImageLoader.load("/res/bt_detalhe2.png"));            	
            } catch (IOException ex)
            {
                ex.printStackTrace();
            }
            // When tam is below 200, the three buttons stack in BorderLayout North, Center and
            // South; otherwise they sit in a one-row, three-column grid.
            if(tam<200){
            	productActions.addWithConstraints("North", evaluationButton);
                evaluationButton.setAlignment(1);
                productActions.addWithConstraints("Center", detailsButton);
                detailsButton.setAlignment(1);
                productActions.addWithConstraints("South", favoriteButton);
                favoriteButton.setAlignment(1);
            }else{
            	productActions.setLayout(new GridLayout(1, 3));
            	productActions.addComponent(evaluationButton);
                evaluationButton.setAlignment(4);
                productActions.addComponent(detailsButton);
                detailsButton.setAlignment(4);
                productActions.addComponent(favoriteButton);
                favoriteButton.setAlignment(4);
                
            }
            
            

            favoriteButton.addListener(this);
            evaluationButton.addListener(this);
            detailsButton.addListener(this);
            addComponent(productActions);
        }
        ImageButton newzImg = null;
        ImageButton newzImg2 = null;
        // Cards stop at the first null branch. Each card is a vertical container whose last
        // component is the Telefone/Detalhes grid that onCommand inspects, with Telefone at index
        // 0 and Detalhes at index 1.
        int branchCount = product.getBranches().length;
        for(int i2 = 0; i2 < branchCount; i2++)
        	try
            {
                if(product.getBranches()[i2] == null)
                    break;
                Operator offer = product.getBranches()[i2];
                Container storeContainer;
                LayoutUtil.setConstraint(storeContainer = new Container(new LinearLayout(2)), LayoutUtil.BOTTOM);
                storeContainer.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
                storeContainer.getNormalStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
                Container storePrice = new Container(new LinearLayout(1));
                TextLabel name;
                LayoutUtil.setConstraint(name = new TextLabel(offer.getLongName()), LayoutUtil.TOP);
                TextLabel price2;
                // The offer's price is shown only when the product's minimum price is positive,
                // matching the header price row.
                if(product.getMinPrice()>0.0d)
                {
                	price2 = new TextLabel("R$ " + PriceFormatter.format(String.valueOf(offer.getPrice())));
                } else
                {
                	price2 = new TextLabel("Consultar");
                }
                LayoutUtil.setConstraint(price2, LayoutUtil.TOP);
                LayoutUtil.setPadding(name, 5);
                LayoutUtil.setPadding(price2, 3, 5, 5, 5);
                
                storePrice.addComponent(name);
                storePrice.addComponent(price2);
                storeContainer.addComponent(storePrice);
                // An installment line appears only for a positive price value. It shows
                // getPriceName, then "x  ", then the formatted value.
                if(offer.getPriceValue()>0.0d){
                String arranjo=String.valueOf(offer.getPriceName()); 
                TextLabel qtd;
                LayoutUtil.setConstraint(qtd = new TextLabel(arranjo+"x  "+PriceFormatter.format(new StringBuffer().append(offer.getPriceValue()).toString())), LayoutUtil.TOP);
                Font verdanaPlain8 = Font.create(0, 0, 8);
                LayoutUtil.setFont(qtd, verdanaPlain8);
                LayoutUtil.setPadding(qtd, 2);
                storeContainer.addComponent(qtd);
                }
                
                TextLabel sellerName;
                LayoutUtil.setConstraint(sellerName = new TextLabel(offer.getShortName()), LayoutUtil.CENTER);
                storeContainer.addComponent(sellerName);
                Container call;
                LayoutUtil.setConstraint(call = new Container(new GridLayout(1, 2)), LayoutUtil.TOP);
                LayoutUtil.setConstraint(newzImg2 = new ImageButton("Telefone"), LayoutUtil.CENTER);
                call.addComponent(newzImg2);
                newzImg2.setAlignment(4);
                LayoutUtil.setConstraint(newzImg = new ImageButton("Detalhes"), LayoutUtil.CENTER);
                call.addComponent(newzImg);
                newzImg.setAlignment(4);
                storeContainer.addComponent(call);
                addComponent(storeContainer);
                newzImg2.addListener(this);
                newzImg.addListener(this);
                // Only the first card's Detalhes button gets an explicit previous focus: the last
                // name line when the product is active, otherwise the favorite button above it.
                if(i2==0)
                {
                	if(product.isActive())
                	{
                		newzImg.setPreviousFocus(productName.getComponent(productName.getComponentCount()-1));
                	}else
                    newzImg.setPreviousFocus(favoriteButton);
                	
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

        // At -2 or below, no more-stores button is added. The field gets a placeholder that is
        // never added, so getMoreStoresButton still returns a button.
        if(page > -2)
        {
            try
            {
                moreStoresButton = new ImageButton(ImageLoader.load("/res/bt_maislojas.png"));
                moreStoresButton.setFocusImage(ImageLoader.load("/res/bt_maislojas2.png"));
                LayoutUtil.setConstraint(moreStoresButton, LayoutUtil.CENTER);
                addComponent(moreStoresButton);
                moreStoresButton.addListener(this);
                moreStoresButton.setAlignment(3);
                moreStoresButton.getFocusStyle().setPadding(2, 2, 2, 2);
                moreStoresButton.getFocusStyle().setMargin(6, 6, 6, 6);
                moreStoresButton.getNormalStyle().setPadding(2, 2, 2, 2);
                moreStoresButton.getNormalStyle().setMargin(6, 6, 6, 6);
                // Links the last card's Telefone button, if there is a card, down to this button.
                if(newzImg2 != null)
                    newzImg2.setNextFocus(moreStoresButton);
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            moreStoresButton = new ImageButton("");
        }
        // Only a positive lojas adds the previous-stores button; otherwise the field keeps its
        // initial button, which is never added.
        if(lojas > 0)
        {
            try
            {
                previousStoresButton = new ImageButton(ImageLoader.load("/res/bt_lojasanteriores.png"));
                previousStoresButton.setFocusImage(ImageLoader.load("/res/bt_lojasanteriores2.png"));
                LayoutUtil.setConstraint(previousStoresButton, LayoutUtil.CENTER);
                addComponent(previousStoresButton);
                previousStoresButton.addListener(this);
                previousStoresButton.setAlignment(3);
                previousStoresButton.getFocusStyle().setPadding(2, 2, 2, 2);
                previousStoresButton.getFocusStyle().setMargin(6, 6, 6, 6);
                previousStoresButton.getNormalStyle().setPadding(2, 2, 2, 2);
                previousStoresButton.getNormalStyle().setMargin(6, 6, 6, 6);
            }
            catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Action-bar buttons are checked first, and only for non-active products; every other press is
     * matched against the cards.
     */
    public final void onCommand(ActionEvent event)
    {
        int i;
        int j = 0;
        // start and end each count one trailing page button (previous-stores and more-stores) that
        // must not be treated as a card.
        int start = storesPage <= 0 ? 0 : 1;
        int end = categoryId <= -2 ? 0 : 1;
        // Index of the first card: header components 0 to 3, plus the action bar when it is
        // present.
        j = product.isActive()?4:5;
        if(!product.isActive()){
         if(event.getSource() == favoriteButton)
         {
             String prodName = product.getName();
             int catPosition = -1;

             // Looks for an existing favorite for this product. Each record is split on #, and its
             // first field must be 0. Its second field is split on ;, and position 2 must equal
             // the product name after any ; and # in the name are turned into commas. If several
             // records match, the last one wins.
             Storage.open("Favo");
             if(!Storage.getRecords("Favo").isEmpty())
             {
                 int recordCount = Storage.getRecords("Favo").size();
                 for(int i1 = 0; i1 < recordCount; i1++)
                 {
                     Vector idCatFav = StringSplitter.split(String.valueOf(Storage.getRecords("Favo").elementAt(i1)), "#");
                     int idActf;
                     if((idActf = Integer.parseInt(String.valueOf(idCatFav.elementAt(0)))) != 0)
                         continue;
                     Vector prodFav = StringSplitter.split(String.valueOf(idCatFav.elementAt(1)), ";");
                     String tmp = prodName.replace(';', ',').replace('#', ',');
                     if(!tmp.equals(String.valueOf(prodFav.elementAt(2))))
                         continue;
                     catPosition = i1;
                 }

             }

             int woi=-1;
             woi=catPosition;
             Storage.close();
             // woi is -1 for a new favorite and the matching record index for an existing one.
             // That value also chooses between the "inserted" and "updated" wording.
             AppSettings.saveFavorite(product, woi, true);
             Application.getInstance().getScreenManager().setAlertShown(true);
             // The message quotes the name up to the result of indexOfNthSpace, so a name with no
             // space quotes nothing.
             String msgProd = "O produto ".concat(product.getName().substring(0, indexOfNthSpace(" ", product.getName(), 4))).concat(" foi inserido em sua lista de favoritos");
             if(woi != -1)
             {
            	 msgProd = "O produto ".concat(product.getName().substring(0, indexOfNthSpace(" ", product.getName(), 4))).concat(" foi atualizado em sua lista de favoritos");
                 midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), msgProd, "Aviso", false));
             } else
             {
             midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), msgProd, "Aviso", false));
             }
             return;
         }
         if(event.getSource() ==  evaluationButton)
         {
        	 try
            {
            	 // No phones, or any exception while opening the rating screen, shows the same
            	 // unavailable alert.
            	 if(product.getPhones().length < 1){
            		 midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), "Avaliação Indisponível", "Aviso", false));
            		 return;
            	 } 
            	 
                midlet.showScreen(new RatingScreen(midlet, midlet.getCurrentScreen(), product.getPhones(), product.getContacts()));
                return;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), "Avaliação Indisponível", "Aviso", false));
            }
            return;
         }
         if(event.getSource() == detailsButton)
         {
        	 try
            {
               
                	// Details follow the same pattern: an empty categories array or an exception
                	// ends in an alert.
                	if(product.getCategories().length < 1){
                		midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), "Detalhes Indisponíveis", "Aviso", false));
                		return;
                	}
                    
                    midlet.showScreen(new ProductDetailsScreen(midlet, midlet.getCurrentScreen(), product.getCategories()));
                    return;

            }
            catch(Exception e)
            {
                e.printStackTrace();
                midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), "Detalhes Indisponíveis", "Aviso", false));
            
            }
            return;
         }
        }
        int gg=end>0?1:0;
        
        
        // Component i is paired with branch i - j because cards were added one per branch, in
        // order.
        for(i = j; i < getComponentCount() - start - gg; i++)
        {
            Container c = (Container)getComponent(i);
            Container c2 = (Container)c.getComponent(c.getComponentCount() - 1);
            currentOffer = product.getBranches()[i - j];
            if(event.getSource() == c2.getComponent(0))
            {
                // Dialing needs at least one operator entry of type ppc; otherwise an
                // unavailable-phone alert is shown.
                int index = indexOfPpcSource(currentOffer.getOperators());
                if(currentOffer.getOperators().length > 0 && index != -1)
                {                	
                    midlet.showScreen(new DialScreen(midlet, index, currentOffer, midlet.getCurrentScreen()));
                } else
                {
                    Application.getInstance().getScreenManager().setAlertShown(true);
                    midlet.showScreen(new AlertScreen(midlet, midlet.getCurrentScreen(), "Telefone direto indisponível.", "Aviso", false));
                }
                continue;
            }
            if(event.getSource() != c2.getComponent(1))
                continue;
            (new OfferThread(this)).start();
           midlet.showScreen(new StoreDetailScreen(midlet, currentOffer, midlet.getCurrentScreen(), product.getImage(), product.getName()));
        }

    }

    /**
     * Pads with spaces to exactly 20 characters, and text longer than 20 is returned unchanged.
     * Example: "abc" gets 17 trailing spaces.
     */
    public static String padRight(String corteString, int tam)
    {
        int l = corteString.length();
        if(l > 20)
        {
            return corteString;
        }
        do
        {
            if(l == 20)
                break;
            corteString = corteString.concat(" ");
            l = corteString.length();
        } while(true);
        return corteString;
    }

    /**
     * Runs four passes. Each pass finds the first match and overwrites that one character with X,
     * so the next pass finds the following match; k keeps the last index found. Example: "A B C D
     * E" has spaces at 1, 3, 5 and 7, so it returns 7. With fewer than four spaces it returns the
     * last space's index, and with none it returns 0.
     */
    private static int indexOfNthSpace(String substring, String corteString, int N)
    {
        int k = 0;
        int temp = 0;
        int i;
        for(i = 0; i < 4; i++)
        {
            temp = corteString.indexOf(substring);
            if(temp != -1)
            {
                k = temp;
                corteString = (new StringBuffer()).append(corteString.substring(0, k)).append("X").append(corteString.substring(k + 1, corteString.length())).toString();
            }
        }

        i = k;
        return i;
    }

    /**
     * Returns the index of the last non-null entry whose type, turned into text, equals ppc. It
     * returns -1 when no entry matches or the array is empty. A null type becomes the text "null"
     * instead of throwing.
     */
    private static int indexOfPpcSource(OperatorEntry sources[])
    {
        int position;
        position = -1;
        for(int j = 0; j < sources.length; j++)
        {
            if(sources[j] == null)
                continue;
            if((new StringBuffer()).append(sources[j].getType()).toString().equals("ppc"))
                position = j;
        }

        return position;
    }

    /**
     * Non-null in every constructor path: it holds the loaded button, the placeholder, or the
     * initial button if loading failed.
     */
    public final ImageButton getMoreStoresButton()
    {
        return moreStoresButton;
    }

    public final ImageButton getPreviousStoresButton()
    {
        return previousStoresButton;
    }

    /**
     * Static accessor for currentOffer, which onCommand sets while scanning the cards.
     */
    static Operator getCurrentOffer(ProductScreen2 productscreen2)
    {
        return productscreen2.currentOffer;
    }
}
