/*
 * Builds an options object and a configuration object through chained builder calls, the second
 * with a value of 100 * 1024 * 1024 (104857600), and registers it through g_2.a() before the base
 * onCreate runs.
 */
package com.prinemex.liverpool;

import android.app.Application;

import com.b.a.a.b.a.c;
import com.b.a.b.a.e;
import com.b.a.b.c.b;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

public class MyApplication extends Application{

	@Override
	public void onCreate() {
		
		d_2 defaultOptions = new f_2()
		.b(true)
		.a(true)
		.a(e.EXACTLY)
		.a(new b(300))
		.a();
		
		h config = 
				new j(getApplicationContext())
				.a(defaultOptions)
				.a(new c())
				.a(100 * 1024 * 1024)
				.a();
		
		g_2.a().a(config);
		
		super.onCreate();
	}
	
}
