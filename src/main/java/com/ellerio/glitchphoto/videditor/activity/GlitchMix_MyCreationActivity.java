/*
 * Gathers files from the Video folder and then the photo folder under the app's named folder on
 * external storage, each sorted, into one list shown by name. A tapped position indexes that same
 * list, and the file's parent folder name decides which screen opens with its path.
 */
package com.ellerio.glitchphoto.videditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellerio.glitchphoto.videditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved videos (<external>/<folder_name>/Video) and photos (/photo); a tap opens the
 * player or the photo preview.
 */
public class GlitchMix_MyCreationActivity extends AppCompatActivity {
    /**
     * Holds files in the same order as the shown names, so list positions map straight to files.
     */
    final ArrayList<File> creations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glitch_mixactivity_mycreation);
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.folder_name));
        // Videos are added first, so when Video holds n files, positions 0 to n-1 are videos.
        addFiles(new File(folder, "Video"));
        addFiles(new File(folder, "photo"));
        ArrayList<String> names = new ArrayList<>();
        for (File file : creations) {
            names.add(file.getName());
        }
        ListView list = (ListView) findViewById(R.id.creation_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = creations.get(position);
                Intent intent;
                // Any file whose parent is named Video goes to the player; everything else goes to
                // the photo preview.
                if (file.getParentFile().getName().equals("Video")) {
                    intent = new Intent(GlitchMix_MyCreationActivity.this, GlitchMix_PlayerActivityAfterSave.class);
                    intent.putExtra("videourl", file.getPath());
                } else {
                    intent = new Intent(GlitchMix_MyCreationActivity.this, GlitchMix_ImagePreviewActivity.class);
                    intent.putExtra("photourl", file.getPath());
                }
                startActivity(intent);
            }
        });
    }

    private void addFiles(File dir) {
        // listFiles gives null for a missing or unreadable folder, which is then skipped;
        // subfolders are returned along with files.
        File[] files = dir.listFiles();
        if (files != null) {
            // Files compare by path, so the names sort in plain character order.
            Arrays.sort(files);
            creations.addAll(Arrays.asList(files));
        }
    }
}
