/*
 * Stand-in for the PDF creator library (com.tejpratapsingh.pdfcreator), which the registry does
 * not serve: renders HTML into a PDF file with openhtmltopdf (jsoup reads the HTML, so it need
 * not be XHTML). The work is done on the calling thread and the listener is called on it.
 */
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.print.PDFPrint;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PDFUtil {
    public static void generatePDFFromHTML(Context context, File file, String htmlString,
            PDFPrint.OnPDFPrintListener onPDFPrintListener) {
        try (OutputStream out = new FileOutputStream(file)) {
            Document document = Jsoup.parse(htmlString);
            // XML syntax makes the DOM conversion keep elements whose attribute names are not
            // XML names (the app writes <body  text-align: center;>).
            document.outputSettings().syntax(Document.OutputSettings.Syntax.xml);
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.withW3cDocument(new W3CDom().fromJsoup(document), "");
            builder.toStream(out);
            builder.run();
        } catch (Exception e) {
            onPDFPrintListener.onError(e);
            return;
        }
        onPDFPrintListener.onSuccess(file);
    }
}
