/*
 * Writes formatted log lines to a file, opening it lazily on the first log call rather than at
 * construction. The file is set through constructors or setters, and log opens the stream if none
 * exists, then hands off to the printer logic.
 */
package com.syvivo.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class FileLogOutput extends PrinterLogOutput {
    private File file;

    public FileLogOutput() {
        this.file = null;
    }

    public FileLogOutput(File f) {
        this.setFile(f);
    }

    public FileLogOutput(String fileName) {
        this.setFile(fileName);
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        if (file != null) {
            this.file = file;
        }

    }

    public void setFile(String name) {
        if (name != null && !name.trim().equals("")) {
            this.setFile(new File(name));
        }

    }

    public String getFilePath() {
        return this.file.getAbsolutePath();
    }

    /**
     * Appends when the file already exists and otherwise creates it. On failure or with no file,
     * printer stays null, so log returns false and the next call tries again.
     */
    private void createPrinter() {
        if (this.file != null) {
            try {
                boolean append = false;
                if (this.file.exists()) {
                    append = true;
                }

                FileOutputStream fos = new FileOutputStream(this.file, append);
                super.printer = new PrintStream(fos);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }

        }
    }

    public boolean log(Message m) {
        if (m == null) {
            return false;
        } else {
            if (super.printer == null) {
                this.createPrinter();
            }

            return super.log(m);
        }
    }
}
