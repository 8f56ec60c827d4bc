package unnamed;

public final class NestedException extends Exception {
    /** The exception that caused the exception */
    private Throwable cause;

    /**
     * Instantiate the exception
     * @param str message
     * @param parser parser whose position is reported - can be null
     * @param ex exception that caused the problem
     */
    public NestedException(String str, Parser parser, Throwable ex) {
        // Each part is left out when null. Example: str "bad", no parser and no cause gives "bad
        // ".
        super(((str == null) ? "" : (str + " ")) +
              ((parser == null) ? "" : ("(position:" + parser.getPositionDescription() + ") ")) +
              ((ex == null) ? "" : ("caused by: " + ex)));
        cause = ex;
    }

    public final void printStackTrace() {
        if (cause == null) {
            super.printStackTrace();
        } else {
            // Holding the System.err lock keeps the header line and the cause's trace together
            // with other writers that lock it.
            synchronized (System.err) {
                System.err.println(super.getMessage() + "; nested exception is:");
                cause.printStackTrace();
            }
        }
    }
}
