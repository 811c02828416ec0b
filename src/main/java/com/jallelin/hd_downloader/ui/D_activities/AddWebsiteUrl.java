/*
 * Collects a title and a web address from two text fields and, when the done button is pressed,
 * stores them as one row in the "Historytable" table of the shared MainDatabase. The click handler
 * first checks both fields, then builds the row, inserts it, clears the inputs and confirms with a
 * toast.
 */
package com.jallelin.hd_downloader.ui.D_activities;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.MainDatabase;

public class AddWebsiteUrl extends AppCompatActivity {

    public EditText titleInput;
    public EditText websiteInput;
    public Button doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_add_website_url);

        // The views are looked up after setContentView because until then there is no layout for
        // findViewById to search.
        titleInput = findViewById(R.id.etTitle);
        websiteInput = findViewById(R.id.etWebsite);
        doneButton = findViewById(R.id.btndone);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected, so a title of spaces passes. The title
                // is checked first, so with both fields empty only the title message appears.
                if(titleInput.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(AddWebsiteUrl.this, "Please enter title...", Toast.LENGTH_SHORT).show();
                }
                else if(websiteInput.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(AddWebsiteUrl.this, "Please enter website url...", Toast.LENGTH_SHORT).show();
                }
                else {
                    String title = titleInput.getText().toString();
                    String website = websiteInput.getText().toString();
                    // The database is obtained outside the try block, so an exception thrown here
                    // is not caught by the handler below.
                    SQLiteDatabase sqLiteDatabase = MainDatabase.getInstance(AddWebsiteUrl.this).getWritableDatabase();
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("key_name", title);
                        contentValues.put("key_url", website);
                        // Every row added here gets the same fixed drawable path as its icon, and
                        // the fixed values 0 and 1 for key_type and key_delete, whatever the user
                        // typed.
                        contentValues.put("key_favicon", "drawable/aaa_whatsapp");
                        contentValues.put("key_type", Integer.valueOf(0));
                        contentValues.put("key_delete", Integer.valueOf(1));
                        sqLiteDatabase.insert("Historytable", null, contentValues);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Clearing the inputs lets another site be entered straight away without
                    // leaving the screen.
                    titleInput.setText("");
                    websiteInput.setText("");
                    Toast.makeText(AddWebsiteUrl.this, "Add website successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
