package com.melnolia.crossword.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.melnolia.crossword.R;
import com.melnolia.crossword.adapter.WordListAdapter;
import com.melnolia.crossword.data.MasterStorage;
import com.melnolia.crossword.db.ImportCsvWordsProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * The imported word packs: import a pack from a .csv file, delete or reset packs, and choose the
 * packs of a Custom game.
 */
public class ImportedListActivity extends Activity {

	public final int importMenuId = Menu.FIRST;
	public final int deleteMenuId = Menu.FIRST + 1;
	public final int resetAllMenuId = Menu.FIRST + 2;
	public final int playMenuId = Menu.FIRST + 3;

	ListView importedList;
	MasterStorage masters;
	WordListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importedlist_wooden);
		masters = MasterStorage.getInstance(this);
		importedList = (ListView) findViewById(R.id.lvImported);
		importedList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new WordListAdapter(this, masters.masterNames);
		importedList.setAdapter(adapter);
		importedList.setOnItemClickListener(new ImportedListItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, importMenuId, 1, "Import");
		menu.add(Menu.NONE, deleteMenuId, 1, "Delete");
		menu.add(Menu.NONE, resetAllMenuId, 1, "Reset all").setIcon(R.drawable.menu_icon_resetpuzzle);
		menu.add(Menu.NONE, playMenuId, 1, "Play");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == importMenuId) {
			showImportDialog();
		} else if (id == deleteMenuId) {
			for (String name : checkedNames()) {
				masters.deleteMaster(name);
			}
			refresh();
		} else if (id == resetAllMenuId) {
			new AlertDialog.Builder(this).setMessage("Remove every word pack?")
					.setPositiveButton("Yes", new ResetAllListener(this))
					.setNegativeButton("No", new ImportedListCancelListener(this)).show();
		} else if (id == playMenuId) {
			ArrayList<String> names = checkedNames();
			if (names.isEmpty()) {
				Toast.makeText(this, "Tick the word packs to play", Toast.LENGTH_SHORT).show();
			} else {
				setResult(RESULT_OK, new Intent().putExtra("masters", TextUtils.join(",", names)));
				finish();
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private ArrayList<String> checkedNames() {
		ArrayList<String> names = new ArrayList<String>();
		SparseBooleanArray checked = importedList.getCheckedItemPositions();
		for (int i = 0; i < masters.masterNames.size(); i++) {
			if (checked != null && checked.get(i)) {
				names.add((String) masters.masterNames.get(i));
			}
		}
		return names;
	}

	// lists the .csv files of the external storage
	private void showImportDialog() {
		File folder = Environment.getExternalStorageDirectory();
		final ArrayList<File> files = new ArrayList<File>();
		File[] all = folder.listFiles();
		for (int i = 0; all != null && i < all.length; i++) {
			if (all[i].isFile() && all[i].getName().toLowerCase().endsWith(".csv")) {
				files.add(all[i]);
			}
		}
		String[] names = new String[files.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = files.get(i).getName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Import a word pack")
				.setNegativeButton("Cancel", new ImportedListCancelListener(this));
		if (names.length == 0) {
			builder.setMessage("No .csv files in " + folder);
		} else {
			builder.setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					importFile(files.get(which));
				}
			});
		}
		builder.show();
	}

	/** The file's base name is the pack; each line word,meaning,synonyms,antonyms is a word of it. */
	final void importFile(File file) {
		String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
		ImportCsvWordsProvider words = new ImportCsvWordsProvider(this);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			words.open();
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split(",", 4);
				if (fields[0].trim().length() == 0) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("Master", name);
				values.put("words", fields[0].trim());
				values.put("meanings", fields.length > 1 ? fields[1].trim() : "");
				values.put("synonyms", fields.length > 2 ? fields[2].trim() : "");
				values.put("antonyms", fields.length > 3 ? fields[3].trim() : "");
				words.insert(values);
			}
			reader.close();
			words.close();
			masters.insertMaster(name);
		} catch (Exception ex) {
			Log.d("Crossworder", "ImportedListActivity.importFile", ex);
		}
		refresh();
	}

	/** Removes every pack and its words. */
	final void resetAll() {
		for (Object name : new ArrayList(masters.masterNames)) {
			masters.deleteMaster((String) name);
		}
		refresh();
	}

	private void refresh() {
		importedList.clearChoices();
		adapter.notifyDataSetChanged();
	}
}
