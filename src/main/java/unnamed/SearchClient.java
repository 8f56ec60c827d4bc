/*
 * Calls a SOAP web service, one operation per numeric method id, and turns the reply into a Vector
 * for the screens. search builds the request from name/value pairs, sends it, then checks the
 * reply text for status markers in a fixed order; a marker gives a warning, error or status
 * string, otherwise the reply is parsed and each entry under a list key becomes an item. The three
 * private helpers map a method id to the operation name, the not-found message and the list key,
 * and they must stay consistent with the id constants and with each other. Failures come back as
 * strings in the Vector, not as thrown exceptions, except for Errors other than OutOfMemoryError.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Cliente utilizado para comunicacao com o servico web de pesquisa
 * 
 */
public final class SearchClient {

    /**
     * URL do serviço na Internet
     */
    private String _urlService = "http://ws.precoja.example/PrecoJaMobile/ws/service";
    
    /**
     * Metodos Web-Service da Interface
     */    
    
    /*Buscas SubCategoria*/
    private static final int FIND_SUB_CATEGORY = -1;
    /**
     * LIST_SUB_CATEGORIES and FIND_SUB_CATEGORY send the same operation name; only
     * FIND_SUB_CATEGORY returns the raw reply unparsed.
     */
    private static final int LIST_SUB_CATEGORIES = 6;
    
    /*Busca de categorias por palavra-chave*/
    private static final int FIND_CATEGORIES = 10;
    
    /*Buscas Categoria*/    
    private static final int FIND_PRODUCT_BY_CATEGORY_ID= 0;    
    /**
     * The offer ids 3, 4 and 5 are exactly the product ids 0, 1 and 2 plus three; search relies on
     * this to switch a product query to its offer counterpart.
     */
    private static final int FIND_OFFER_CATEGORY_BY_ID = 3;
    private static final int FIND_PRODUCT_TOPS = 7;
    

    private static final int FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID = 1;
    
    private static final int FIND_OFFER_CATEGORY_BY_KEYWORD = 4;
    
    private static final int FIND_OFFER_TOP = 8;
    
    private static final int FIND_PRODUCT_BY_KEYWORD = 2;
    
    private static final int FIND_OFFER_BY_PRODUCT = 9;
    
    private static final int FIND_OFFER_BY_KEYWORD = 5;
    
    /*Gerenciamento de contadores de rede paga*/
    private static final int LOG_PAYPERCALL = 99;
    /**
     * The log ids only select an operation name; getIndexService has no key for them and returns
     * an empty one.
     */
    private static final int LOG_OFFER = 95;    


    /**
     * Cria um novo cliente Web-Service
     */
    public SearchClient() {
    }
    
    /**
     * Invoca o servico
     * 
     * @param methodId Identificador do metodo
     * @param args Argumentos
     * @param pagination Paginacao
     * @return Um VECTOR de objetos
     */
    public final Vector search(int methodId, Vector args, int pagination) {    	
    	
        // Created before the try so the catches can report into it; the method never returns null.
        Vector results = new Vector();    	

        try {
            SoapCall call = new SoapCall(110);
            
            // An unknown id still sends a request, using the top-products operation name.
            PropertySet dataSet = new PropertySet(_urlService, getCodeService(methodId));
            
            // args alternates names and values, so ["a", x, "b", y] becomes two properties; an odd
            // size makes elementAt(i + 1) throw, which the final catch turns into an error string.
            for (int i = 0; i < args.size(); i += 2) {
                dataSet.addProperty(String.valueOf(args.elementAt(i)), args.elementAt(i + 1));
            }
            call.body = dataSet;
            
            SoapTransport transporter = new SoapTransport(_urlService);
            transporter.call(getCodeService(methodId), call);
            StringBuffer messageAsString = new StringBuffer();            
            // From here on every status check is a plain substring search on the reply text.
            messageAsString.append(call.getResponse());

           
            //Testa erros externos
            if (messageAsString.toString().indexOf("\"cd\":-1") != -1) {
            	// A "cd":-1 marker is checked first and ends processing with a warning carrying
            	// the method's not-found message.
            	results.addElement(new StringBuffer().append("Aviso,  ").append(getErrorMessageCode(methodId)).toString());
                return results;
            }

            // Aviso de nova versao; o processamento continua
            if ((methodId == FIND_OFFER_TOP || methodId == FIND_CATEGORIES) && messageAsString.toString().indexOf("\"cd\":-2") != -1) {
            	// For these two calls only, a "cd":-2 marker adds an update notice as the first
            	// element and processing continues, so parsed items follow it and the empty-result
            	// warning later cannot fire.
            	results.addElement("Aviso, Uma nova vers\u00e3o de seu aplicativo foi lan\u00e7ada. Para atualiza-la, selecione o bot\u00e3o Atualizar ou acesse o site do PrecoJa.");
            }

            if (messageAsString.toString().indexOf("\"cd\":-4") != -1) {
            	// A "cd":-4 marker stops with an update-required warning; if the -2 notice was
            	// added, both strings are returned.
            	results.addElement("Aviso, A vers\u00e3o de seu aplicativo est\u00e1 desatualizada! Por favor atualize sua vers\u00e3o e tente novamente. Para atualiza-la, selecione o bot\u00e3o Atualizar ou acesse o site do PrecoJa.");
                return results;

            } else if (messageAsString.toString().indexOf("\"cd\":3") != -1) {
                // Status markers 3 and -3 return the bare strings "ok" and "miss", which carry no
                // "Aviso," or "Erro," prefix.
                results.addElement("ok");
                return results;

            } else if (messageAsString.toString().indexOf("\"cd\":-3") != -1) {
                results.addElement("miss");
                return results;

            } else if (messageAsString.toString().endsWith("</faultstring></soap:Fault></soap:Body></soap:Envelope>") || messageAsString.toString().indexOf("\"cd\":1") != -1) {
            	// A reply ending in a SOAP Fault closing sequence, or carrying "cd":1, becomes an
            	// error with the method's not-found message.
            	results.addElement(new StringBuffer().append("Erro,  ").append(getErrorMessageCode(methodId)).toString());
                return results;

            } else if (methodId == FIND_SUB_CATEGORY) {
                // The whole reply text is returned as the single element, without parsing.
                results.addElement(messageAsString.toString());
                return results;

            } else {
                //Testa se e' Categories, SubCategories, etc
                if (messageAsString.toString().indexOf("\"category\"") == -1 && methodId == FIND_CATEGORIES) {
                    // A keyword category search whose reply has no "category" key is handled as a
                    // keyword product search from here on, changing the list key, item type and
                    // message below.
                    methodId = FIND_PRODUCT_BY_KEYWORD;
                }
                
                //Testa a diferencia entre Store e Offer
                if (messageAsString.toString().indexOf("\"offer\"") != -1 && (methodId == FIND_PRODUCT_BY_CATEGORY_ID || methodId == FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID || methodId == FIND_PRODUCT_BY_KEYWORD)) {
                    // Example: FIND_CATEGORIES (10) with no category key but an "offer" key
                    // becomes 2 above and then 5, FIND_OFFER_BY_KEYWORD, so entries are read under
                    // "offer" and built on ItemSettings.
                    methodId += 3;
                }

                ResponseParser jsonResponse = new ResponseParser(messageAsString.toString());
                ResultList params = jsonResponse.getElements(getIndexService(methodId));

                // Each entry gets a fresh template chosen by the possibly remapped id: product ids
                // and FIND_PRODUCT_TOPS give Store, category ids Category, offer ids ItemSettings,
                // FIND_OFFER_BY_PRODUCT Operator, any other id null; the pagination value goes
                // with every entry.
                for (int i = 0, averDataLength = params.size(); i < averDataLength; i++) {
                    // O tipo do objeto resultado depende do metodo invocado
                    results.addElement(ItemFactory.create(
                            (methodId == FIND_PRODUCT_TOPS || methodId == FIND_PRODUCT_BY_CATEGORY_ID
                                    || methodId == FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID || methodId == FIND_PRODUCT_BY_KEYWORD)
                                    ? new Store()
                                    : (methodId == LIST_SUB_CATEGORIES || methodId == FIND_SUB_CATEGORY || methodId == FIND_CATEGORIES)
                                    ? new Category()
                                    : (methodId == FIND_OFFER_TOP || methodId == FIND_OFFER_CATEGORY_BY_ID
                                            || methodId == FIND_OFFER_CATEGORY_BY_KEYWORD || methodId == FIND_OFFER_BY_KEYWORD)
                                    ? new ItemSettings()
                                    : methodId == FIND_OFFER_BY_PRODUCT ? new Operator() : null,
                            params.get(i), pagination));
                }
                // An empty list is the same as nothing found.
                if (results.isEmpty()) {
                    // The message uses the remapped id, so a query switched to offers reports with
                    // the offer id's text.
                    results.addElement(new StringBuffer().append("Aviso,  ").append(getErrorMessageCode(methodId)).toString());
                }
                
                return results;
            }

        } 
        catch (OutOfMemoryError e) {
        	// Catching OutOfMemoryError drops the Vector and any items already built, replacing
        	// them with a single memory-advice warning.
        	results = new Vector();        		
        	results.addElement("Aviso, N\u00e3o foi poss\u00edvel realizar a pesquisa. Prov\u00e1vel causa: mem\u00f3ria insuficiente no celular. \n \nOtimize a mem\u00f3ria do aparelho entrando em \"Perfil\" e \"Configurar\". Diminua o tamanho das imagens, ou ent\u00e3o desabilite a op\u00e7\u00e3o \"Exibir Imagens\". \n \nOutra op\u00e7\u00e3o: reconfigure o \"N\u00ba de Itens Exibidos\" para um valor menor do que \"5\".");
        	e.printStackTrace();
        }
        catch (NumberFormatException e) {
        	results = new Vector();        		
        	results.addElement("Aviso, N\u00e3o foi poss\u00edvel realizar a pesquisa. Prov\u00e1vel causa: mem\u00f3ria insuficiente no celular. \n \nOtimize a mem\u00f3ria do aparelho entrando em \"Perfil\" e \"Configurar\". Diminua o tamanho das imagens, ou ent\u00e3o desabilite a op\u00e7\u00e3o \"Exibir Imagens\". \n \nOutra op\u00e7\u00e3o: reconfigure o \"N\u00ba de Itens Exibidos\" para um valor menor do que \"5\".");
        	e.printStackTrace();
        }        
        
        catch (ConnectionNotFoundException e) {
        	// Must stay ahead of the IOException catch because ConnectionNotFoundException is its
        	// subclass; it gives a connection error and prints no stack trace.
        	results = new Vector();        		
        	results.addElement("Erro,  N\u00e3o foi poss\u00edvel conectar ao server PrecoJa, por favor tente novamente mais tarde");            
        }        
        catch (IOException e) {
        	results = new Vector();        		
        	// Uses methodId as it stood when the failure happened, which may already be remapped.
        	results.addElement(new StringBuffer().append("Aviso, ").append(getErrorMessageCode(methodId)).toString());
        	e.printStackTrace();
        }
        
        catch (NestedException e) {
        	// These last two catches append to the existing Vector instead of replacing it, so an
        	// earlier -2 notice stays in front of the message.
        	results.addElement(new StringBuffer().append("Aviso, ").append(getErrorMessageCode(methodId)).toString());
        	e.printStackTrace();
        }
        catch (Exception e) {
        	results.addElement(new StringBuffer().append("Erro,  ").append(getErrorMessageCode(methodId)).toString());
        	e.printStackTrace();
        }
        
        // Reached only after a catch; every successful path returns inside the try.
        return results;
    }


 


    /**
     * Retorna o código Web-Service
     */
    private static String getCodeService(int methodId) {
        // Ids without a mapping fall through to the top-products name at the end.
        if (methodId == FIND_PRODUCT_BY_CATEGORY_ID) {
            return "findProductByCategoryID";
        }
        if (methodId == LIST_SUB_CATEGORIES) {
            return "findSubCategory";
        }
        if (methodId == FIND_OFFER_CATEGORY_BY_ID) {
            return "findOfferCategoryById";
                
        }
        if (methodId == FIND_PRODUCT_TOPS) {
            return "findProductTop";
                
        }
        if (methodId == FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID) {
            return "findProductByKeywordByIdCategory";
        }
        if (methodId == FIND_OFFER_TOP) {
            return "findOfferTop";
        }
        if (methodId == FIND_SUB_CATEGORY) {
            return "findSubCategory";
        }
        if (methodId == FIND_PRODUCT_BY_KEYWORD) {
            return "findProductByKeyword";
        }
        if (methodId == FIND_OFFER_CATEGORY_BY_KEYWORD) {
            return "findOfferCategoryByIdKeyword";            
        }
        if (methodId == FIND_OFFER_BY_PRODUCT) {
            return "findOfferByProductID";            
        }
        if (methodId == FIND_OFFER_BY_KEYWORD) {
            return "findOfferByKeyword";            
        }
        if (methodId == FIND_CATEGORIES) {                
            return "findCategoryByKeyword";
        }

        // The log ids go through the same search path as the queries.
        if (methodId == LOG_PAYPERCALL) {
            return "setLogPayPerCall";
        }
        
        if (methodId == LOG_OFFER) {
            return "setLogOffer";
        }

        return "findProductTop";
    }

    /**
     * Retorna a mensagem de "Item nao encontrado"
     */
    private static String getErrorMessageCode(int methodId) {
        // Returns the text placed after the "Aviso," or "Erro," prefix that search adds.
        if (methodId == FIND_PRODUCT_BY_CATEGORY_ID) {
            return "Nenhum Servi\u00e7o/Produto encontrado";
        }
        if (methodId == FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID) {
            return "Nenhuma Categoria encontrada";
        }
        if (methodId == FIND_PRODUCT_BY_KEYWORD) {
            return "Nenhum Servi\u00e7o/Produto encontrado";
        }
        if (methodId == FIND_OFFER_CATEGORY_BY_ID) {
            return "Dados do Servi\u00e7o/Produto Indispon\u00edveis";
                
        }
        if (methodId == FIND_OFFER_CATEGORY_BY_KEYWORD) {
            return "Nenhum Servi\u00e7o/Produto encontrado";
                
        }
        if (methodId == FIND_OFFER_BY_KEYWORD) {                
            return "Nenhum Servi\u00e7o/Produto encontrado";
        }        

        // Both branches return the same text, so FIND_OFFER_BY_PRODUCT and any id not listed above
        // share one message.
        if (methodId == FIND_OFFER_BY_PRODUCT) {                
        	return "Nenhum Item encontrado";
        } else {        
        	return "Nenhum Item encontrado";
        }
    }

    /**
     * Retorna a chave da lista de resultados na resposta
     */
    private static String getIndexService(int methodId) {
        // Gives the reply key whose list holds the results; the groups must match those search
        // uses to choose item types.
        if (methodId == FIND_PRODUCT_BY_CATEGORY_ID || methodId == FIND_PRODUCT_BY_KEYWORD_BY_CATEGORY_ID
                || methodId == FIND_PRODUCT_BY_KEYWORD) {
            return "product";
        }
        if (methodId == LIST_SUB_CATEGORIES || methodId == FIND_SUB_CATEGORY || methodId == FIND_CATEGORIES) {
            return "category";
        }
        if (methodId == FIND_PRODUCT_TOPS || methodId == FIND_OFFER_BY_PRODUCT || methodId == FIND_OFFER_TOP
                || methodId == FIND_OFFER_CATEGORY_BY_ID || methodId == FIND_OFFER_CATEGORY_BY_KEYWORD
                || methodId == FIND_OFFER_BY_KEYWORD) {
            return "offer";
        }
        // Log ids and unknown ids reach this empty key.
        return "";
    }
   
}
