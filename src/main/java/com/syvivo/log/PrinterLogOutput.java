/*
 * Prints formatted messages to a PrintStream, preceding the first printed line with a banner of
 * level and time; refused messages return false.
 */
package com.syvivo.log;

import com.syvivo.date.SimpleDate;

import java.io.PrintStream;

public class PrinterLogOutput extends AbstractLogOutput {
    protected PrintStream printer;
    /**
     * Built during field setup, after the superclass level is INFO, so the banner names INFO until
     * setLevel rebuilds it.
     */
    private String firstMsg = "\n# [SimpleLog - logsite.example]\n# [LogOutput.Level: " + this.getLevel() + "]\n# [" + (new SimpleDate()).format("EEEE, dd 'de' MMMM 'de' yyyy, HH:mm:ss") + "]\n\n";

    public PrinterLogOutput() {
        this.printer = null;
    }

    public void setLevel(Level l) {
        super.setLevel(l);
        // Rebuilding also re-arms the banner, so calling setLevel after a message was printed
        // makes the next line carry it again.
        this.firstMsg = "\n# [SimpleLog - logsite.example]\n# [LogOutput.Level: " + this.getLevel() + "]\n# [" + (new SimpleDate()).format("EEEE, dd 'de' MMMM 'de' yyyy, HH:mm:ss") + "]\n\n";
    }

    public PrinterLogOutput(PrintStream ps) {
        this();
        this.printer = ps;
    }

    public PrintStream getPrinter() {
        return this.printer;
    }

    public void setPrinter(PrintStream printer) {
        if (printer != null) {
            this.printer = printer;
        }

    }

    public void close() {
        if (this.printer != null) {
            this.printer.close();
        }
    }

    public boolean log(Message m) {
        if (m != null && m.getMessage() != null && this.printer != null) {
            // Lower ids are refused; a message with no level passes and takes this output's level
            // in format.
            if (m.getLevel() != null && m.getLevel().id() < this.getLevel().id()) {
                return false;
            } else {
                String text = this.format(m);
                // A blank message or a template without @MSG gives no text.
                if (text == null) {
                    return false;
                }
                this.printer.println(this.firstMsg + text);
                this.firstMsg = "";
                return true;
            }
        } else {
            return false;
        }
    }
}
