package com.ellerio.glitchphoto.videditor.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the camera screen.
 */
public class BaseGlitchActivity extends AppCompatActivity {
}
