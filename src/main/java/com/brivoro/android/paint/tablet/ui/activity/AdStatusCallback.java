/*
 * Callback tied to a BaseAdActivity. accept ignores its argument and sets the ad model's status to
 * null. apply ignores its argument and returns a new i9.b built from a BaseActivityInsetsListener
 * and 0.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public final class AdStatusCallback
	implements z8.c, z8.d
{

	public final int type;
	public final BaseAdActivity activity;

	public AdStatusCallback(BaseAdActivity baseadactivity, int i)
	{
		type = i;
		activity = baseadactivity;
	}

	@Override
	public void accept(Object obj)
	{
		activity.adModel.status.setValue(null);
	}

	@Override
	public Object apply(Object obj)
	{
		BaseAdActivity baseadactivity = activity;
		// Type 1 builds the listener with mode 1, and every other type uses mode 3.
		switch(type)
		{
		case 1:
		{
			BaseActivityInsetsListener listener = new BaseActivityInsetsListener(baseadactivity, 1);
			return new i9.b(listener, 0);
		}

		default:
		{
			BaseActivityInsetsListener listener = new BaseActivityInsetsListener(baseadactivity, 3);
			return new i9.b(listener, 0);
		}
		}
	}
}
