/*
 * Checked exception; the Throwable constructor keeps only the cause's message, not the cause.
 */
package unnamed;

/**
 * Excecao verificada da aplicacao.
 *
 */
public final class ServiceException extends Exception {

    public ServiceException(String msg) {
        super(msg);
    }
    
    public ServiceException(Throwable t) {
        super(t.getMessage());
    }
    
}
