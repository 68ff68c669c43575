/*
 * Handles the result of a material detail request for UrlSchemeActivity, with type choosing the
 * payload. Type 0 takes a brush result and adds the brush to the custom eraser or brush list. It
 * then saves that list and posts a success runnable, or posts an error runnable on failure. Type 1
 * takes a tile body, type 2 a tone body and any other type an item body. Each passes the file URL
 * and a MaterialItem to the activity, or shows a download error when the body is null.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.brivoro.android.paint.tablet.api.BrushesDetailResult;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.BrushStore;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;

import app.paint.BrushViewModel;

public final class UrlSchemeResultConsumer
	implements Consumer
{

	public final int type;
	public final UrlSchemeActivity activity;

	public UrlSchemeResultConsumer(UrlSchemeActivity activity, int type)
	{
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj)
	{
		UrlSchemeActivity urlschemeactivity = activity;
		switch(type)
		{
		case 0:
		{
			BrushesDetailResult result = (BrushesDetailResult) obj;
			// A brush is added only when the request succeeded and returned a body. If either is
			// missing, the result goes to mode 0 instead.
			if(result.success)
			{
				BrushesDetailResponseBody body = result.body;
				if(body != null)
				{
					Brush brush = BrushStore.toLocalBrush(body);
					// Type 5 brushes go to the eraser list, and all others go to the brush list.
					if(brush.mType == 5)
					{
						BrushViewModel viewModel = urlschemeactivity.viewModel;
						BrushStore.saveDefaults(brush, brush);
						MutableLiveData customErasers = viewModel.customErasers;
						// A new list is built from the current value, so the LiveData must already
						// hold a non-null list. Because setValue is called here, this call must
						// run on the main thread.
						ArrayList list = new ArrayList<>((Collection) customErasers.getValue());
						list.add(brush);
						customErasers.setValue(list);
						BrushStore.saveEraserList(urlschemeactivity, list);
					} else
					{
						BrushViewModel viewModel = urlschemeactivity.viewModel;
						BrushStore.saveDefaults(brush, brush);
						MutableLiveData customBrushes = viewModel.customBrushes;
						ArrayList list = new ArrayList<>((Collection) customBrushes.getValue());
						list.add(brush);
						customBrushes.setValue(list);
						BrushStore.saveBrushList(urlschemeactivity, list);
					}
					// Mode 1 gets the saved brush and is posted to the main looper once storage is
					// done.
					new Handler(Looper.getMainLooper()).post(new UrlSchemeBrushRunnable(urlschemeactivity, brush, 1));
					return;
				}
			}
			new Handler(Looper.getMainLooper()).post(new UrlSchemeBrushRunnable(urlschemeactivity, result, 0));
			return;
		}

		case 1:
		{
			TilesDetailResponseBody body = (TilesDetailResponseBody) obj;
			if(body == null)
			{
				urlschemeactivity.showMaterialDownloadError();
			} else
			{
				String url = body.getFile().getUrl().toString();
				urlschemeactivity.handleMaterialItem(MaterialItem.valueOf(body), url);
			}
			return;
		}

		case 2:
		{
			TonesDetailResponseBody body = (TonesDetailResponseBody) obj;
			if(body == null)
			{
				urlschemeactivity.showMaterialDownloadError();
			} else
			{
				String url = body.getFile().getUrl().toString();
				urlschemeactivity.handleMaterialItem(MaterialItem.valueOf(body), url);
			}
			return;
		}

		default:
		{
			ItemsDetailResponseBody body = (ItemsDetailResponseBody) obj;
			if(body == null)
			{
				urlschemeactivity.showMaterialDownloadError();
			} else
			{
				String url = body.getFile().getUrl().toString();
				urlschemeactivity.handleMaterialItem(MaterialItem.valueOf(body), url);
			}
			return;
		}
		}
	}
}
