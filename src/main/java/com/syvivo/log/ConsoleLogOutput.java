/*
 * A printer output bound to standard output, ready without further setup.
 */
package com.syvivo.log;

public class ConsoleLogOutput extends PrinterLogOutput {
    public ConsoleLogOutput() {
        super(System.out);
    }
}
