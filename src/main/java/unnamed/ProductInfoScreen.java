/*
 * Builds a vertical panel describing one contact: a bordered inner container gets the title, the
 * address line, the average rating as star images, one labelled block per phone, and finally a
 * recommendation line whose text and icon come from the rank. The note and every phone value are
 * parsed as doubles, so a non-numeric value throws NumberFormatException out of the constructor.
 * Star images that fail to load are printed and skipped without stopping the rest.
 */
package unnamed;

public final class ProductInfoScreen extends Container {
    public ProductInfoScreen(Contact contact) {
    	// Both the normal and the focus style get zero margin and padding, so the panel looks the
    	// same whether or not it has focus.
    	LayoutUtil.setConstraint(this, LayoutUtil.PANEL);
        getStyle().setMargin(0, 0, 0, 0);
        getStyle().setPadding(0, 0, 0, 0);
        getFocusStyle().setMargin(0, 0, 0, 0);
        getFocusStyle().setPadding(0, 0, 0, 0);
        Phone[] phone = contact.getPhones();
        setLayout(new LinearLayout(2));

        Container container = new Container(new LinearLayout(2));
        // The empty-string concatenation turns a null title into the text "null" instead of
        // failing.
        ImageButton bt1 = new ImageButton("" + contact.getTitle());
        LayoutUtil.setConstraint(bt1, LayoutUtil.LABEL);
        LayoutUtil.setConstraint(container, LayoutUtil.PANEL);
        container.getStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));
        container.getFocusStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));
        container.addComponent(bt1);
        TextLabel bt2 = new TextLabel("Por: " + contact.getAddress());
        LayoutUtil.setConstraint(bt2, LayoutUtil.LABEL);
        container.getFocusStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));
        container.getStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));
        container.addComponent(bt2);

        Item f1 = new TextLabel("Avaliação Média:");
        LayoutUtil.setConstraint(f1, LayoutUtil.LABEL);            
        container.getStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));
        container.getFocusStyle().setBorder(BorderStyle.createFilled(10,10, 0xffcc00));

        //Mostra estrelas
        Container stars = new Container(new LinearLayout(1));
        boolean meiaCriada = false;        
        // Notes below 1.5 get a "no rating" label; the star loop below still runs, so a note of 1
        // shows both the label and a half star.
        if ((java.lang.Double.parseDouble(contact.getNote()) - 1) < 0.5) {
        	Item noRating = new TextLabel("Sem Avaliação"); //Nenhuma nota para este produto     
            LayoutUtil.setConstraint(noRating, LayoutUtil.PANEL);
            noRating.getStyle().setFont(Font.create(64, 0, 0));
            noRating.getFocusStyle().setFont(Font.create(64, 0, 0));
            stars.addComponent(noRating);
        }               
        
    	double faixa = java.lang.Double.parseDouble(contact.getNote());             
        // The loop steps d through 0.5, 1.5, 2.5 and so on while it is below the note, so each
        // star stands for two points of the note. For a note above 0.5, exactly one step falls in
        // the last band (d at least note minus 1) and decides between a full and a half star.
        double d = 0.5;    	
    	while (d < faixa) {
    		try {
    			//Ultima estrela: completa ou meia
    			if (d >= (faixa - 1)) {
        			//Completa a estrela se ha meia pendente, senao insere meia estrela
        			if (meiaCriada == true) {
        				// Last step with a half pending: the pending half and this step make one
        				// full star. For note 4: 0.5 pends, 1.5 adds a star, 2.5 pends, 3.5
        				// completes, giving two full stars.
        				stars.addComponent(new TextLabel(ImageLoader.load("/res/estrela.png")));         				
        			} else if (meiaCriada == false) {            			
        				// Last step with nothing pending draws a half star; for note 3: 0.5 pends,
        				// 1.5 adds a star, 2.5 adds a half, giving one and a half stars.
        				stars.addComponent(new TextLabel(ImageLoader.load("/res/estrela_meia.png"))); 
        			}        				        				
    			} else { 
    				//A cada duas posicoes insere uma estrela completa
        			if (meiaCriada == true) {
            			// Earlier steps alternate: the first of each pair only marks a half as
            			// pending, the second clears it and adds one full star.
            			meiaCriada = false;        				        				
        				stars.addComponent(new TextLabel(ImageLoader.load("/res/estrela.png")));    
        			} else if (meiaCriada == false) {            			
            			meiaCriada = true;
        			}
    			}                            			
    		} catch (Exception e) {
    			// A failed image load leaves meiaCriada as it was set before the load, and the
    			// loop still advances because d++ sits outside the try.
    			e.printStackTrace();    			
    		}                	                    		
    		d++;            		            			
    	}               
        container.addComponent(f1);
        container.addComponent(stars);
        // Each phone gets a bold label with a trailing colon, then one star row per value built by
        // RatingScreen.buildStars, or a "Não Disponível" label when it has no values.
        for (int i = 0; i < phone.length; i++) {
            Phone temp = phone[i];
            Item label = new ImageButton(temp.getLabel() + ":");
            LayoutUtil.setConstraint(label, LayoutUtil.LABEL);
            label.getStyle().setFont(Font.create(64, 1, 0));
            label.getFocusStyle().setFont(Font.create(64, 1, 0));
            container.addComponent(label);
            //Mostra estrelas
            for (int y = 0; temp.getValues().length > y; y++) {
                container.addComponent(RatingScreen.buildStars(java.lang.Double.parseDouble(temp.getValues()[y])));
            }
            if (temp.getValues().length == 0) {
                Item unavailable = new ImageButton("Não Disponível");
                LayoutUtil.setConstraint(unavailable, LayoutUtil.LABEL);
                unavailable.getStyle().setFont(Font.create(64, 0, 8));
                unavailable.getFocusStyle().setFont(Font.create(64, 0, 8));
                container.addComponent(unavailable);
            }
        }

        // The label is styled after being added; the same settings go on its focus style so focus
        // does not change its look.
        f1.getStyle().setFgColor(0x00ffffff);
        f1.getStyle().setFont(Font.create(0, 5, 0));
        f1.getFocusStyle().setFgColor(0x00ffffff);
        f1.getFocusStyle().setFont(Font.create(0, 5, 0));

        TextLabel f3 = new ImageButton();
        LayoutUtil.setConstraint(f3, LayoutUtil.LABEL);
        // Rank 3 gives the "would buy" text with the sim image, any rank above 3 the "would not
        // buy" text with the nao image, rank 1 the "have and recommend" text with the sim image,
        // and every other rank (2, 0 or negative) falls to the last branch.
        if (contact.getRank() > 2) {
            if (contact.getRank() == 3) {
                f3.setText("Não tenho, mas compraria.");
                try {
                    f3.setImage(ImageLoader.load("/res/sim.png"));
                } catch (Exception e) {
                	e.printStackTrace();
                }
            } else {
            	f3.setText("Não tenho e não compraria.");
                try {
                    f3.setImage(ImageLoader.load("/res/nao.png"));
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        } else if (contact.getRank() == 1) {
        	f3.setText("Tenho e Recomendo");
            try {
                f3.setImage(ImageLoader.load("/res/sim.png"));
            } catch (Exception e) {
            	e.printStackTrace();
            }
        } else {
        	// Default branch for any rank not matched above, using the nao image.
        	f3.setText("Tenho e não Recomendo.");
            try {
                f3.setImage(ImageLoader.load("/res/nao.png"));
             } catch (Exception e) {
            	 e.printStackTrace();
             }
        }

        // The recommendation line is added last, and only then is the filled inner container
        // placed in this panel.
        container.addComponent(f3);
        this.addComponent(container);
    }
}
