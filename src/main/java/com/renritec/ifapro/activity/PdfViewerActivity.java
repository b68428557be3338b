/*
 * Reads a file path from the launching intent's Uri, shows the file's name and loads that file
 * into the PDF view.
 */
package com.renritec.ifapro.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.renritec.ifapro.R;
import com.renritec.ifapro.databinding.ActivityPdfViewerBinding;

import java.io.File;

/**
 * Shows the PDF file whose Uri the starting intent carries, with the file's name above it.
 */
public class PdfViewerActivity extends AppCompatActivity {
    ActivityPdfViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer);
        Uri uri = getIntent().getData();
        // With no data Uri nothing is loaded and the name stays empty; otherwise the Uri's path is
        // taken directly as a local file path.
        if (uri != null) {
            File file = new File(uri.getPath());
            binding.tvName.setText(file.getName());
            binding.pdfView.fromFile(file).load();
        }
    }
}
