/*
 * Shows one page of search results as a list and turns taps on it into navigation. onShow splits
 * the result vector into stores and services. It builds an OfferCard or ProductScreen for each
 * store and a ServiceListItem for each service, then adds a next-page button and, past the first
 * page, a previous-page button. Every button reports to onCommand, which either opens a detail
 * screen or starts a ProductLoadingScreen for a neighbouring page. The page, category and keyword
 * are fixed at construction and passed to each screen opened from here, along with the current
 * results.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

public final class ProductListScreen extends BaseScreen{
	/**
	 * Holds only the result rows: stores first in list order, then services. onCommand and the
	 * focus chain depend on that index layout.
	 */
	private Container container = new Container();
	/**
	 * Reused across onShow calls. It is detached from its old row before each rebuild, and a page
	 * holding only services replaces it with a text button.
	 */
	private ImageButton moreButton = new ImageButton("");
	private ImageButton prevButton = new ImageButton("");
	private int page;
	/**
	 * The same vector is handed to every detail or loading screen opened from onCommand.
	 */
	private Vector products;
	private int categoryId;
	private String keyword;
	/**
	 * Not reset in onShow, so after the first build that lists anything it keeps pointing at that
	 * build's first entry button.
	 */
	private ImageButton firstItem;
	public ProductListScreen(BusMIDlet midlet, Vector products, int page, int categoryId,String keyword,int index) {
		super();
		setMidlet(midlet);
		this.keyword=keyword;
		this.categoryId=categoryId;
		this.products = products;
		this.page=page;
		// The given index is raised by 20 before it is stored; the category branches of the
		// previous-page path later lower the stored value by 3.
		setSelectedIndex(index+20);
	}

	/**
	 * Builds a fresh HomeScreen on every call, so going back never reuses an earlier results
	 * screen.
	 */
	public BaseScreen getParentScreen() {
		return new HomeScreen(getMidlet());
	}

	/**
	 * Scans every row of the results container and acts on each row whose button is the event
	 * source, without stopping at the first match; the paging buttons are checked after the loop.
	 * Request parameters are vectors of alternating name and value entries.
	 */
	public void onCommand(ActionEvent ev) {
		for (int a=0;a<container.getComponentCount();a++){
			if (container.getComponent(a) instanceof ProductScreen){
				ProductScreen l=(ProductScreen)(container.getComponent(a));
				if (ev.getSource()==l.getSearchButton()){
					// A parentId of -1 opens the offer list for this product at once. Any other
					// product first loads page 0 of its items through loading mode 8, carrying the
					// current results, page, category, keyword and the product itself.
					if (l.getProduct().getParentId()==-1){
						this.getMidlet().showScreen( new OfferListScreen(this.getMidlet(), l.getProduct(), false, products,page,categoryId,keyword, 0,8) );
					}else{
						Vector vetParams = new Vector();
						vetParams.addElement("idClient");
						vetParams.addElement("0");
						vetParams.addElement("versionAPP");
						vetParams.addElement("100");
						vetParams.addElement("idiomAPP");
						vetParams.addElement("br");
						vetParams.addElement("idProduct");
						vetParams.addElement(l.getProduct().getId()+"");
						vetParams.addElement("limit");
						vetParams.addElement((AppSettings.getMaxItems())+"");
						vetParams.addElement("page"); 
						vetParams.addElement("0");
						new ProductLoadingScreen(this.getMidlet(),8, vetParams,products,null,categoryId,keyword,page,l.getProduct());
					}
				}
			}else if (container.getComponent(a) instanceof OfferCard){
				OfferCard off = (OfferCard)container.getComponent(a);
				if (ev.getSource()==off.getSearchButton()){
					this.getMidlet().showScreen( new OfferListScreen(this.getMidlet(), off.getOffer(), false, products,page,categoryId,keyword, 0,8) );
				}
			}else if (container.getComponent(a) instanceof ServiceListItem){
				ServiceListItem s=(ServiceListItem)container.getComponent(a);
				if (ev.getSource()==s.getButton()){
					this.getMidlet().showScreen( new ResultScreen(this.getMidlet(), s.getService(), false, products,page,categoryId,keyword) );
				}
			}
		}
		// The next-page request picks its loading mode from the query: category with keyword uses
		// 4, category alone 0, keyword alone 6, neither 5. keyword must not be null here, since
		// its length is read in every branch.
		if (ev.getSource()==moreButton){
			
			

			// Only a positive categoryId counts as a category search. Zero or a negative value
			// leaves idCategory out of the request and passes -1 onward.
			if (categoryId>0){
				
				
				if (keyword.length()>0){

							
							
				Vector vetParams=new Vector();
				vetParams.addElement("idClient");
				vetParams.addElement("0");
				vetParams.addElement("versionAPP");
				vetParams.addElement("100");
				vetParams.addElement("idiomAPP");
				vetParams.addElement("br");
				vetParams.addElement("keyword");
				vetParams.addElement(keyword);
				vetParams.addElement("idCategory");
				vetParams.addElement(categoryId+"");
				vetParams.addElement("limit");
				vetParams.addElement( (AppSettings.getMaxItems()) +"");
				vetParams.addElement("page");
				// The page goes out as text, one above the current page, so from page 0 the
				// request asks for "1".
				vetParams.addElement((page+1)+"");
				// No results or product are passed along for a page change, only the query and the
				// new page number.
				new ProductLoadingScreen(this.getMidlet(),4, vetParams,null,null,categoryId,keyword,page+1,null);
				
				
				}else{
					
					
					Vector vetParams=new Vector();
					vetParams.addElement("idClient");
					vetParams.addElement("0");
					vetParams.addElement("versionAPP");
					vetParams.addElement("100");
					vetParams.addElement("idiomAPP");
					vetParams.addElement("br");
					vetParams.addElement("idCategory");
					vetParams.addElement(categoryId+"");
					vetParams.addElement("limit");
					vetParams.addElement( (AppSettings.getMaxItems()) +"");
					vetParams.addElement("page");
					vetParams.addElement((page+1)+"");
					new ProductLoadingScreen(this.getMidlet(),0, vetParams,null,null,categoryId,"",page+1,null);
					
				}
				
			}else{
				
				
				
				
				
				if (keyword.length()>0){

					
					
					Vector vetParams=new Vector();
					vetParams.addElement("idClient");
					vetParams.addElement("0");
					vetParams.addElement("versionAPP");
					vetParams.addElement("100");
					vetParams.addElement("idiomAPP");
					vetParams.addElement("br");
					vetParams.addElement("keyword");
					vetParams.addElement(keyword);
					vetParams.addElement("limit");
					vetParams.addElement((AppSettings.getMaxItems())+"");
					vetParams.addElement("page");
					vetParams.addElement((page+1)+"");
					new ProductLoadingScreen(this.getMidlet(),6, vetParams,null,null,-1,keyword,page+1,null);
					
				}else{
				
					
					Vector vetParams=new Vector();
					vetParams.addElement("idClient");
					vetParams.addElement("0");
					vetParams.addElement("versionAPP");
					vetParams.addElement("100");
					vetParams.addElement("idiomAPP");
					vetParams.addElement("br");
					vetParams.addElement("limit");
					vetParams.addElement((AppSettings.getMaxItems())+"");
					vetParams.addElement("page");
					vetParams.addElement((page+1)+"");
					new ProductLoadingScreen(this.getMidlet(),5, vetParams,null,null,-1,"",page+1,null);
				
				}
				
				
			
			}
		}else if (ev.getSource()==prevButton){

			
			// The previous button is only added when page is above 0, so page-1 is never negative;
			// from page 3 the request asks for "2". The loading modes match the next-page
			// branches.
			if (categoryId>0){
			
				
				if (keyword.length()>0){
					// Only the two category branches lower the selected index by 3 before loading
					// the earlier page.
					setSelectedIndex(getSelectedIndex()-3);
					Vector vetParams=new Vector();
					vetParams.addElement("idClient");
					vetParams.addElement("0");
					vetParams.addElement("versionAPP");
					vetParams.addElement("100");
					vetParams.addElement("idiomAPP");
					vetParams.addElement("br");
					vetParams.addElement("keyword");
					vetParams.addElement(keyword);
					vetParams.addElement("idCategory");
					vetParams.addElement(categoryId+"");
					vetParams.addElement("limit");
					vetParams.addElement( AppSettings.getMaxItems() +"");
					vetParams.addElement("page");
					vetParams.addElement((page-1)+"");
					new ProductLoadingScreen(this.getMidlet(),4, vetParams,null,null,categoryId,keyword,page-1,null);
				}else{
				
				
				setSelectedIndex(getSelectedIndex()-3);
				Vector vetParams=new Vector();
				vetParams.addElement("idClient");
				vetParams.addElement("0");
				vetParams.addElement("versionAPP");
				vetParams.addElement("100");
				vetParams.addElement("idiomAPP");
				vetParams.addElement("br");
				vetParams.addElement("idCategory");
				vetParams.addElement(categoryId+"");
				vetParams.addElement("limit");
				vetParams.addElement( AppSettings.getMaxItems() +"");
				vetParams.addElement("page");
				vetParams.addElement((page-1)+"");
				new ProductLoadingScreen(this.getMidlet(),0, vetParams,null,null,categoryId,"",page-1,null);
				
				}
				
				
			}else{
				
				
				
				


				if (keyword.length()>0){
					Vector vetParams=new Vector();
					vetParams.addElement("idClient");
					vetParams.addElement("0");
					vetParams.addElement("versionAPP");
					vetParams.addElement("100");
					vetParams.addElement("idiomAPP");
					vetParams.addElement("br");
					vetParams.addElement("keyword");
					vetParams.addElement(keyword);
					vetParams.addElement("limit");
					vetParams.addElement(AppSettings.getMaxItems() +"");
					vetParams.addElement("page");
					vetParams.addElement((page-1)+"");
					new ProductLoadingScreen(this.getMidlet(),6, vetParams,null,null,-1,keyword,page-1,null);
				}else{
				
				Vector vetParams=new Vector();
				vetParams.addElement("idClient");
				vetParams.addElement("0");
				vetParams.addElement("versionAPP");
				vetParams.addElement("100");
				vetParams.addElement("idiomAPP");
				vetParams.addElement("br");
				vetParams.addElement("limit");
				vetParams.addElement(AppSettings.getMaxItems() +"");
				vetParams.addElement("page");
				vetParams.addElement((page-1)+"");
				new ProductLoadingScreen(this.getMidlet(),5, vetParams,null,null,-1,"",page-1,null);
				
				}
				
				
			
			}
			
	
	}
	}
	/**
	 * Drops the screen's own result list; the argument is not read.
	 */
	public void clearProducts( Vector products ) 
	{
		this.products = null;
	}
	
	/**
	 * Any exception thrown while showing is printed and not rethrown.
	 */
	public void onStart() {
		try{
			super.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Rebuilds the whole screen on each show from the products vector, which must be non-null. The
	 * form is cleared, the results container is re-added and emptied, then the next-page row
	 * follows it, and the previous-page row only when page is above 0.
	 */
	protected void onShow() {
		super.onShow();

		
		System.out.println("inicializa!");
		// Shown again (e.g. back from the help menu): the paging buttons leave their old rows first.
		if (moreButton.getParent() != null)
			moreButton.getParent().removeComponent(moreButton);
		if (prevButton.getParent() != null)
			prevButton.getParent().removeComponent(prevButton);
		removeAll();
		addComponent(container);
		container.removeAll();
		
		Container moreContainer= new Container(new BorderLayout());
		Container prevContainer= new Container(new BorderLayout());
		addComponent(moreContainer);
		if (page>0){
		addComponent(prevContainer);
		}
		System.out.println("try");

		try{
			this.setTitle("Resultados");
			revalidate();
			Vector prodM=new Vector();
			Vector servM=new Vector();
			// split the results into products and services by trying each cast
			for (int b=0;b<products.size();b++){

				try{
					prodM.addElement((Store)products.elementAt(b));
				}catch (Exception ce){
					try{
						
						servM.addElement((ServiceInfo)products.elementAt(b));
					}catch (Exception ce2){
						
					}
				}
			}
			
			System.out.println("array");
			Store pr[]=new Store[prodM.size()];
			prodM.copyInto(pr);
			ServiceInfo serv[]=new ServiceInfo[servM.size()];
			servM.copyInto(serv);
			container.setLayout( new LinearLayout(2) );
			LayoutUtil.setConstraint(container, LayoutUtil.PANEL);
			setLayout( new LinearLayout(2) ); 
			System.out.println("criacontainers");
			// The focus chain below takes every entry for an OfferCard: only when all stores are active.
			boolean allOffers = true;
			// Inactive stores become ProductScreen rows and clear allOffers; active stores become
			// OfferCard rows. Every row's search button reports to onCommand.
			for (int a=0;a<pr.length;a++){
				System.out.println("!"+a);
				if (!pr[a].isActive())
				{
					System.out.println("!pr[a].isOferta()");
					allOffers = false;
					ProductScreen aux=new ProductScreen(pr[a],false,getWidth());
					System.out.println("new ProdutoListSmallModel(pr[a],false,getWidth()) ok");
					container.addComponent(aux);
					System.out.println("addComp");
					// The row's layout is built after it has been added to the container.
					aux.buildLayout();
					System.out.println("initProd");
				
					aux.getSearchButton().addListener(this);
					System.out.println("addAL");
					if (firstItem==null){
						System.out.println("start == null");
						firstItem=aux.getSearchButton();
						System.out.println("start = l.getBtItem");
					}
					System.out.println("Yahaha!");
				}
				else
				{
					System.out.println("pr[a].isOferta()");
					OfferCard aux2=new OfferCard(pr[a],0,getWidth());
					System.out.println("new OfferListSmallModel(pr[a],0,getWidth()) ok");
					aux2.getSearchButton().addListener(this);
					container.addComponent(aux2);
					if (firstItem==null){
						firstItem=aux2.getSearchButton();
					}
				}
			}
			System.out.println("mais containers");
			// Services follow the stores, so the service added in pass a2 sits at index a2 plus
			// pr.length. This holds because the container was emptied earlier in onShow.
			for (int a2=0;a2<serv.length;a2++){
				container.addComponent(new ServiceListItem(serv[a2]));
				ServiceListItem s=(ServiceListItem)container.getComponent(a2+pr.length);
				s.getButton().addListener(this);
			}
			System.out.println("botoes + -");
	
			
			

			
			// When any store is listed, both branches give moreButton the same pair of images. A
			// page holding only services swaps in a new text button; this happens before the
			// listener, focus and row wiring below, so that replacement is the button that gets
			// wired and shown.
			if (pr.length>0){
				if (serv.length>0){
					try{
					this.moreButton.setImage(ImageLoader.load("/res/bt_maisprodutos.png"));
					this.moreButton.setNormalImage(ImageLoader.load("/res/bt_maisprodutos2.png"));
					}catch(IOException ioe){
						ioe.printStackTrace();
					}
				}else{
					try{
					this.moreButton.setImage(ImageLoader.load("/res/bt_maisprodutos.png"));
					this.moreButton.setNormalImage(ImageLoader.load("/res/bt_maisprodutos2.png"));
					}catch(IOException ioe){
						ioe.printStackTrace();
					}
				}
			}else{
				if (serv.length>0){
					this.moreButton= new ImageButton("Veja mais Serviços");
				}
			}
			System.out.println("ofertas?");
			// chain focus navigation through the offer cards and the paging buttons
			if ( pr.length>0 && allOffers ){
				for (int nbt=0;nbt<pr.length;nbt++){
					OfferCard produto=(OfferCard)container.getComponent(nbt);
					(produto.getSideBar()).setNextFocus(produto.getSearchButton());
					(produto.getSearchButton()).setPreviousFocus(produto.getSideBar());
					if(nbt != 0){
						produto.getSideBar().setPreviousFocus(((OfferCard)container.getComponent(nbt-1)).getSearchButton());
					}else if (page>0){
						produto.getSideBar().setPreviousFocus(prevButton);
					}else{
						produto.getSideBar().setPreviousFocus(moreButton);
					}
	
					if(nbt != (pr.length-1)){
						produto.getSearchButton().setNextFocus((((OfferCard)container.getComponent(nbt+1)).getSideBar()));
					}else{
						produto.getSearchButton().setNextFocus(moreButton);
					}
				}
			}
			
			
			
			System.out.println("lalala");
			LayoutUtil.setConstraint(moreButton, LayoutUtil.BUTTON);
			moreButton.addListener(this);
			moreButton.setAlignment(3);
			moreButton.getStyle().setPadding(2,2,2,2);
			moreButton.getStyle().setMargin(6,6,6,6);
			moreButton.getFocusStyle().setPadding(2,2,2,2);
			moreButton.getFocusStyle().setMargin(6,6,6,6);
	
			LayoutUtil.setConstraint(moreContainer, LayoutUtil.PANEL);
			moreContainer.getStyle().setPadding(0,0,0,0);
			moreContainer.getStyle().setMargin(0,0,0,0);
			moreContainer.getFocusStyle().setPadding(0,0,0,0);
			moreContainer.getFocusStyle().setMargin(0,0,0,0);
			// moreButton sits on the right edge of its own full-width row.
			moreContainer.addWithConstraints( "East", moreButton );
			System.out.println("addbotoes + - ");
			
			if (page>0)
			{
				
				// Stores give the previous button its image pair and services alone give it a text
				// label. A page with neither leaves the button as an earlier show set it.
				if (pr.length>0){
					try{
					prevButton.setImage(ImageLoader.load("/res/bt_prodsanteriores.png"));
					prevButton.setNormalImage(ImageLoader.load("/res/bt_prodsanteriores2.png"));
					}catch(IOException ioe){
						ioe.printStackTrace();
					}
				}else{
					if (serv.length>0){
						prevButton.setText("Produtos/Serviços anteriores");
					}
				}
				
				LayoutUtil.setConstraint(prevButton, LayoutUtil.BUTTON);
				prevButton.addListener(this);
				prevButton.setAlignment(3);
				prevButton.getStyle().setPadding(2,2,2,2);
				prevButton.getStyle().setMargin(6,6,6,6);
				prevButton.getFocusStyle().setPadding(2,2,2,2);
				prevButton.getFocusStyle().setMargin(6,6,6,6);
		
				LayoutUtil.setConstraint(prevContainer, LayoutUtil.PANEL);
				prevContainer.getStyle().setPadding(0,0,0,0);
				prevContainer.getStyle().setMargin(0,0,0,0);
				prevContainer.getFocusStyle().setPadding(0,0,0,0);
				prevContainer.getFocusStyle().setMargin(0,0,0,0);
				prevContainer.addWithConstraints( "East", prevButton );
				
			}
			container.getStyle().setMargin(0,0,0,0);
			container.getStyle().setPadding(0,0,0,0);
			container.getFocusStyle().setMargin(0,0,0,0);
			container.getFocusStyle().setPadding(0,0,0,0);
			System.out.println("akbo");
				

		}catch(java.lang.ArithmeticException ae){
			// Any failure during the build is printed and not rethrown, leaving the screen with
			// whatever rows were added before it.
			ae.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
