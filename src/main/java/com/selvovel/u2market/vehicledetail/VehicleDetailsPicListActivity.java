/*
 * Shows a car's pictures grouped by type in a list. onCreate reads the picture list, the page
 * title and a JSON map of type key to type title from the Intent. initUI then builds packages: for
 * each map entry, a title item (itemType 0) followed by a list item (itemType 1) holding that
 * type's pictures. These packages feed TypePicListAdapter.
 */
package com.selvovel.u2market.vehicledetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.TypePicListAdapter;
import com.selvovel.u2market.bean.PicPackage;
import com.selvovel.u2market.global.U2Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleDetailsPicListActivity extends BaseActivity  {
	
	private TextView titleView;
	private ListView picListView;
	private ImageButton backButton;
	/**
	 * This default is replaced in onCreate by the Intent's "pic_list_title", even when that value
	 * is null.
	 */
	private String pageTitle = "分类图片列表";
	private Map<String, String> typeTitles = new HashMap<String, String>();
	private TypePicListAdapter adapter;
	private ArrayList<Pic_list> picList;
	private ArrayList<PicPackage> packages;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_vehicle_details_piclist);
		
		this.picListView = (ListView) findViewById(R.id.picListView);
		this.titleView = (TextView) findViewById(R.id.tvTitle);
		this.backButton = (ImageButton) findViewById(R.id.imgBtBack);
		backButton.setOnClickListener(this);
		
		picList=(ArrayList<Pic_list>) getIntent().getExtras().get("pic_list");
		pageTitle = getIntent().getStringExtra("pic_list_title");
		
		String json= getIntent().getStringExtra("pic48_title");
		// A null or empty JSON string makes Gson return null, and fillPackages then adds no items.
		typeTitles = U2Global.gson.fromJson(json, new TypeToken<Map<String,String>>(){}.getType());
		
		initUI();
		
	}

	public void initUI() {
		titleView.setText(pageTitle);
		initPackages();
		adapter = new TypePicListAdapter(getThis(), packages);
		picListView.setAdapter(adapter);
	}

	private void initPackages() {
		packages = new ArrayList<>();
		fillPackages();
	}

	private void fillPackages() {
		if (typeTitles == null) {
			return;
		}

		for (String key : typeTitles.keySet()) {
			String value = typeTitles.get(key);

			PicPackage pack4Title = new PicPackage();
			pack4Title.itemType = 0;
			pack4Title.setTitle(value);
			packages.add(pack4Title);

			ArrayList<Pic_list> pics4ThisType = new ArrayList<Pic_list>();
			for (int i=0 ; i < picList.size(); i++) {
				Pic_list p = picList.get(i);
				// Each picture is tagged with its index in the full picList, rewritten with the
				// same values on every key pass. For pictures of types a, b, a, they get 0, 1, 2,
				// and key a collects the pictures at 0 and 2.
				p.setPicLoaction(i);// 记录位置
				if (key.equals(p.getPic_type())) {
					pics4ThisType.add(p);
				}
			}

			PicPackage pack4List = new PicPackage();
			pack4List.itemType = 1;
			pack4List.setTypePic_lists(pics4ThisType);
			packages.add(pack4List);
		}
	}

	@Override
	public void onClick(View v) {
		// The back button just finishes, so no result is set and the gallery's onActivityResult
		// skips its jump.
		if (v.getId() == R.id.imgBtBack) {
			getThis().finish();
		}
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

}
