/*
 * Runs one of two jobs chosen by type, casting data and output to what that job needs. Type 0
 * opens the paint screen for a local illustration and closes the loading screen. Any other type
 * copies the files of each listed artwork folder into the output folder, updating the progress
 * dialog as it goes, and then dismisses that dialog.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class BackgroundTask
	implements Runnable
{

	public final int type;
	public final BaseActivity activity;
	public final Serializable data;
	public final Object output;

	public BackgroundTask(int type, BaseActivity activity, Serializable data, Object output)
	{
		this.type = type;
		this.activity = activity;
		this.data = data;
		this.output = output;
	}

	@Override
	public final void run()
	{
		switch (type)
		{
		case 0:
		{
			// For type 0, activity must be an ExternalLoadingActivity, and data and output must be
			// Strings, or the casts throw.
			Intent intent = PaintActivity.createLocalIntent((ExternalLoadingActivity) activity, (String) data, Type.ILLUSTRATION,
					0, 0, 0, (String) output);
			ExternalLoadingActivity loadingActivity = (ExternalLoadingActivity) activity;
			loadingActivity.startActivityForResult(intent, 400);
			loadingActivity.finish();
			return;
		}

		default:
		{
			// For other types, data must hold ArtworkPostInfo items, activity must be a
			// TimelapseListActivity and output must be a File.
			ArrayList list = (ArrayList) data;
			TimelapseListActivity timelapseActivity = (TimelapseListActivity) activity;
			try
			{
				for (int i = 0; i < list.size(); i++)
				{
					File directory = ((ArtworkPostInfo) list.get(i)).file;
					// Each file keeps its name and lands directly in output. Files.copy with no
					// options throws when the target exists, and a null listing throws too; either
					// one ends the loop.
					for (String s : directory.list())
					{
						String absolutePath = directory.getAbsolutePath();
						String separator = File.separator;
						Files.copy(Paths.get(absolutePath + separator + s),
								Paths.get(((File) output).getAbsoluteFile() + separator + s));
						timelapseActivity.progressDialog.setMessage(i + " / " + list.size());
					}
					timelapseActivity.loadTimelapses();
				}
			}
			catch (Exception e)
			{
				// the first failed copy ends the export
			}
			finally
			{
				// The dialog is closed whether the copy finished or failed. Clearing the field
				// makes a later check see no dialog.
				Dialog dialog = timelapseActivity.progressDialog;
				if (dialog != null)
				{
					dialog.dismiss();
					timelapseActivity.progressDialog = null;
				}
			}
			return;
		}
		}
	}
}
