// Stand-in for joanzapata android-pdfview's PDFView (com.joanzapata.pdfview.PDFView). No PDF renderer
// is rebuilt: it is a plain TextView that, once load() is called, shows the name of the file given to
// fromFile. As in the library, fromFile throws when the file does not exist.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        if (!file.exists()) {
            throw new RuntimeException(file.getAbsolutePath() + " does not exist.");
        }
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        // Every page of the stand-in is one line of text, so the swipe direction changes nothing.
        public Configurator swipeVertical(boolean swipeVertical) {
            return this;
        }

        public void load() {
            setText(file.getName());
        }
    }
}
