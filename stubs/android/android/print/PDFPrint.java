/*
 * Stand-in for the PDF creator library (com.tejpratapsingh.pdfcreator), which the registry does
 * not serve: only the callback that PDFUtil reports to.
 */
package android.print;

import java.io.File;

public class PDFPrint {
    public interface OnPDFPrintListener {
        void onSuccess(File file);

        void onError(Exception exception);
    }
}
