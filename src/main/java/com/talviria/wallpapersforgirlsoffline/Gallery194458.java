/*
 * Shows the gallery's bundled images as a grid of thumbnails and lets the user open, share or set
 * each one as wallpaper. onCreate sizes the cells from the display and attaches a PhotoAdapter,
 * which loads thumbnails through ImageCache. Taps reach onItemClick, and long-press menu items
 * reach onContextItemSelected, where the item id carries the position and the group id carries the
 * action. Setting a wallpaper passes through a storage permission check, then applyWallpaper,
 * which has createWallpaperUri copy the asset to public Pictures storage before offering a "set
 * as" chooser or writing it through WallpaperManager. The wallpaperPending flag is shared with a
 * broadcast receiver that confirms a change this activity started.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery194458 extends AndromoActivity implements PhotoClickListener
{
	/**
	 * Binds each grid position to the asset name at the same index of the thumbnail index array;
	 * the item count is that array's length.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter
	{
		/* Item click listener */
		private PhotoClickListener itemClickListener;
		private ImageCache imageCache = null;
		Resources resources;
		String[] photoFiles;
                /**
                 * Names of the thumbnail files; getPhotoPath reads a separate array, so a position
                 * must mean the same photo in both.
                 */
                int photoFilesRes = R.array.Gallery194458_photo_index_files;
		/* Thumbnail size */
		private int thumbnailWidth;
		private final LayoutInflater inflater;		

		/**
		 * Create a new photo Adapter.
		 *
		 * @param context a context
		 * @param thumbnailWidth the thumbnail width
		 * @param itemClickListener the item click listener to receive selection
		 * events, or null.
		 */
		public PhotoAdapter(Context context, int thumbnailWidth, PhotoClickListener itemClickListener)
		{
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
                        // Read once here; getItemCount and onBindViewHolder index this copy.
                        photoFiles = resources.getStringArray(photoFilesRes);
			this.thumbnailWidth = thumbnailWidth;
			this.itemClickListener = itemClickListener;
		}

		@Override
		public final int getItemCount()
		{
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
			if (holder != null && holder.thumbnail != null)
			{
				// Produces an asset-relative path such as
				// "Gallery194458/gallery_929646_548182_194458/" followed by the file name, the
				// same form getPhotoPath builds.
				String fullPath = "Gallery194458" + "/" + "gallery_929646_548182_194458" + "/" + photoFiles[position];
				ImageRequest request = new ImageRequest(holder.thumbnail, fullPath);
				// The tag records the path this view is now bound to. When loadBitmap returns a
				// drawable at once, the image is set here and the tag is cleared.
				holder.thumbnail.setTag(fullPath);
				BitmapDrawable drawable = imageCache.loadBitmap(fullPath, request);
				if (drawable != null)
				{
					holder.thumbnail.setImageDrawable(drawable);
					holder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			// Every holder gets the square thumbnail size and the activity as click listener.
			return new ThumbnailHolder(itemView, thumbnailWidth, itemClickListener);
		}

		/**
		 * A cell in the grid. Keeps track of the views for a single thumbnail,
		 * and dispatches clicks to the item click listener if necessary
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			/** Click listener for the grid cell */
			private PhotoClickListener clickListener;

			/**
			 * Create a new ThumbnailHolder for the given view.
			 *
			 * @param itemView the 'thumbnail' view to display the thumbnail
			 * @param thumbnailSize the size to use for thumbnails
			 * @param clickListener the item click listener to receive item
			 * click events
			 */
			public ThumbnailHolder(View itemView, int thumbnailSize, PhotoClickListener clickListener)
			{
				super(itemView);
				this.clickListener = clickListener;
				// Set the click listeners
				itemView.setOnClickListener(this);
				// A long-press menu is attached only when at least one of wallpaper or share is
				// enabled.
				if (Gallery194458.wallpaperEnabled || Gallery194458.shareEnabled)
					itemView.setOnCreateContextMenuListener(this);

				// Set the ImageView's size.
				thumbnail = itemView.findViewById(R.id.thumbnail);
				// Makes each cell a square of thumbnailSize by thumbnailSize pixels.
				if (thumbnail != null)
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
			}

			@Override
			public final void onClick(View view)
			{
				if (clickListener != null)
				{
					// getAdapterPosition can be -1 when the holder is no longer bound.
					final int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				// The position is stored as the menu item id, and the group id selects the action:
				// Menu.FIRST (1) for wallpaper and 3 for share, matched in onContextItemSelected.
				// A -1 id is passed on to super there.
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Gallery194458.wallpaperEnabled)
					menu.add(Menu.FIRST, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				if (Gallery194458.shareEnabled)
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
			}
		}
	}


	/**
	 * Used by shouldApplyOption.
	 */
	private static AndromoActivity.SharedHelper sharedHelper = new AndromoActivity.SharedHelper();
	/**
	 * Static so that the static ThumbnailHolder can decide which menu entries to show.
	 */
	private static boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	PhotoAdapter photoAdapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set to 2 before a wallpaper permission request, the code that onRequestPermissionsResult
	 * handles.
	 */
	int pendingRequestCode;
	/**
	 * Keeps the chosen photo across the asynchronous permission request so that
	 * onRequestPermissionsResult can apply it.
	 */
	private int pendingPosition;
	int galleryId = -1;
	private int savedIndex = -1;
	/**
	 * True only while this activity is setting a wallpaper, so that the receiver confirms only
	 * those changes.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects the grid layout and spacing decoration in onCreate; 0 or any other value gives a
	 * vertical list.
	 */
	private int layoutType = 1;

	private final class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// Wallpaper changes made elsewhere arrive here too, but are ignored when nothing is
			// pending.
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
		
	private Uri createWallpaperUri(int position, boolean forWallpaper)
	{
		String fullPath = getPhotoPath(position);
        if ("".equals(fullPath))
        {
        	return null;
        }

        Uri photoUri = Uri.parse(fullPath);
        if (photoUri == null)
    	{
        	return null;
    	}

        String wallpaperName = photoUri.getLastPathSegment();
        // Keeps the text from the last dot onward, so "a.b.jpg" yields ".jpg".
        String wallpaperExtension = wallpaperName.substring(wallpaperName.lastIndexOf("."));
        final String wallpaperExtPubDir = File.separator + "Wallpapers For Girls HD";
        String wallpaperTitle = "wallpaper";

        // For wallpapers the name becomes "wallpaper" with the original extension, so successive
        // copies become wallpaper.jpg, wallpaper1.jpg and so on; shared copies keep their own
        // name.
        if (forWallpaper)
        {
            if (wallpaperName == null || "".equals(wallpaperName))
           	{
               	wallpaperName = wallpaperTitle;
               	wallpaperExtension = ".jpg";
            }
            else
            {
               	wallpaperExtension = wallpaperName.substring(wallpaperName.lastIndexOf("."));
               	wallpaperName = wallpaperTitle;
            }
        }
        else
        {
           	if (wallpaperName == null || "".equals(wallpaperName))
           	{
           		wallpaperName = "image";
                wallpaperExtension = ".jpg";
            }
        }

        File imagePubDir = null;
        // FROYO and later ask the platform for the public Pictures directory; older versions build
        // the same path by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
          imagePubDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), wallpaperExtPubDir);
        }
        else
        {
          imagePubDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + wallpaperExtPubDir);
        }

        if (!imagePubDir.exists())
        {
        	imagePubDir.mkdirs();
        }

        final String imagePubDirName = imagePubDir.getAbsolutePath();
        String imageUri = null;
        Uri localImageUri = null;
        File file = null;

        if (imagePubDirName != null)
        {
           	imageUri = buildUniqueFileUri(imagePubDirName, wallpaperName, wallpaperExtension);
           	if (imageUri != null)
           	{
           		localImageUri = Uri.parse(imageUri);
           		if (localImageUri != null)
           		{
           			file = new File(localImageUri.getPath());
           		}
        	}
        }

        if (file != null)
        {
            try
            {
   			    AssetFileDescriptor assetFd = getResources().getAssets().openFd(fullPath);
   			    copyAssetToFile(assetFd, file);

   			    // The scan request lets the MediaStore lookup in applyWallpaper find the copied
   			    // file.
   			    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localImageUri));
            }
            catch (IOException e)
            {
			    e.printStackTrace();
			    // A partial copy is not offered; the user is told the wallpaper was not set.
			    file.delete();
			    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			    return localImageUri;
		    }
        }

       	return localImageUri;
	}
	
	private static String buildUniqueFileUri(String filePath, String title, String extension)
	{
		String fileName = title + extension;
		File file = new File(filePath, fileName);
	  	int count = 0;
	    while (file.exists())
	    {
	    	count++;
	    	fileName = title + count + extension;
	    	file = new File(filePath, fileName);
	    }
	  return "file://" + filePath + File.separator + fileName;
	}

	/**
	 * Streams the asset into the file in 8192-byte chunks until read returns -1. IOExceptions are
	 * logged and rethrown so that createWallpaperUri can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException
	{	   	   
        InputStream in = null;
        OutputStream out = null;
        try
        {
        	byte[] buffer = new byte[8192];
        	in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            
            for (;;)
            {
            	int nBytes = in.read(buffer);
            	if (nBytes == -1)
            		break;
            	out.write(buffer, 0, nBytes);
            }		            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // Both streams are closed whether the copy finished or failed.
            try
            {
                if (in != null)
                {
                    in.close();
                }
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }        
	}	    

	/**
	 * Maps a position in the photo files array to an asset path, or to "" when that entry is
	 * empty; callers treat "" as nothing to act on. The position must lie within the array.
	 */
	private String getPhotoPath(int position)
	{
        String fullPath = "";
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery194458_photo_files);
        String photoFile = photoFiles[position];
        if (!"".equals(photoFile))
        {
        	fullPath = "Gallery194458" + "/" + "gallery_929646_548182_194458" + "/" + photoFile;
        }
        return fullPath;
	}

	/**
	 * Sets the photo at a position as wallpaper. On GINGERBREAD and later, or when WallpaperHelper
	 * supports it, the asset is copied out and offered to a "set as" chooser through a MediaStore
	 * URI. Otherwise the asset stream goes straight to WallpaperManager.
	 */
	@SuppressWarnings("deprecation")
	private void applyWallpaper(int position)
	{
		if (!wallpaperEnabled)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isSetAsSupported())
		{
			if (wallpaperEnabled)
			{
		        String fullPath = getPhotoPath(position);
		        if ("".equals(fullPath))
		        {
		        	return;
		        }
		        
	            // wallpaperEnabled is true on this path, so the copy is named "wallpaper".
	            Uri localImageUri = createWallpaperUri(position, wallpaperEnabled);
	            
	            File file = new File(localImageUri.getPath());
	            Uri mediaStoreUri = null;
	            String imagePath = file.getAbsolutePath();
				// Looks for an existing MediaStore row whose DATA column equals the copy's
				// absolute path. A found id of 42 gives EXTERNAL_CONTENT_URI + "/42".
				Cursor cursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						MediaStore.Images.ImageColumns.DATA + "=? ",
						new String[] { imagePath }, null);
				if (cursor != null && cursor.moveToFirst())
				{
					int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
					int imageId = cursor.getInt(idColumnIndex);
					mediaStoreUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
				}
				else if (file.exists())
				{
					// When the scanner has not yet indexed the copy, a row holding only its path
					// is inserted so that a content URI exists.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.ImageColumns.DATA, imagePath);

					mediaStoreUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
				if (cursor != null)
					cursor.close();

	            /*
	             * Display a setAs dialog so the user can choose what action
	             * to take on the image file *
	             */
				if (mediaStoreUri != null)
				{
					// ACTION_ATTACH_DATA is the platform "set as" action; the grant flags let the
					// receiving app read the MediaStore URI.
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaStoreUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						startActivity(chooserIntent);
					}
					catch (ActivityNotFoundException e)
					{
						/* There seems to be no 'set as' intent filter available in this device so we'll use the default method. */
						if (WallpaperHelper.hasFallback())
						{
							WallpaperHelper.runFallback(this);							
						}
						else
						{
	        				try
	        				{
	        					if (!"".equals(fullPath))
	        					{
		        					// Set before setStream so that the WALLPAPER_CHANGED broadcast
		        					// shows the success toast; it is cleared again if the stream
		        					// cannot be written.
		        					wallpaperPending = true;
									try (InputStream stream = getResources().getAssets().open(fullPath))
									{
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
										wallpaperManager.setStream(stream);
									}
			    				}
	       					}
	        				catch (IOException e1)
	        				{
	        					wallpaperPending = false;
	        					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	        				}
	       					catch (NullPointerException e2)
	       					{
	       					}
						}
					}
				}
			}
		}
		else
		{
	        // Pre-GINGERBREAD devices without set-as support write the asset stream directly.
	        String fullPath = getPhotoPath(position);
	        if ("".equals(fullPath))
	        {
	        	return;
	        }
			try
			{
        		/* Set and store the photo as wallpaper */
        		wallpaperPending = true;
        		try (InputStream is = getResources().getAssets().open(fullPath))
        		{
        			final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        			wallpaperManager.setStream(is);
        		}
			}
			catch (IOException e)
			{
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The item id is the grid position from ThumbnailHolder.onCreateContextMenu.
		final int position = item.getItemId();
		if (position == -1)
			return super.onContextItemSelected(item);
		
		switch (item.getGroupId())
		{
		case Menu.FIRST:
			if (wallpaperEnabled)
			{
                // The position and code are stored first because the permission request finishes
                // later, in onRequestPermissionsResult.
                pendingRequestCode = 2;
                pendingPosition = position;
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                		android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                	// When the user has refused before, an explanation dialog is shown and the
                	// request is repeated only if they press OK; either way the menu event counts
                	// as handled.
                	if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                			android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                	{
                		String message = getString(R.string.file_save_permission_request);
                		/* Ask for the permission again once the user confirms the explanation */
                		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                		{
                			@Override
                			public final void onClick(DialogInterface dialog, int which)
                			{
                				if (which != DialogInterface.BUTTON_POSITIVE)
                					return;
                				ActivityCompat.requestPermissions(Gallery194458.this,
                						new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingRequestCode);
                			}
                		};
                		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                		return true;
                	}
                	ActivityCompat.requestPermissions(this,
                			new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                	return true;
                }
				// Permission is already granted, so the wallpaper is applied at once.
				applyWallpaper(pendingPosition);
			}			
			break;
		// Group 2 is never added by ThumbnailHolder, so it does nothing.
		case 2:
			break;
		case 3:
			if (shareEnabled)
			{
				Intent intent = null;
				if (shareEnabled)
				{
					/* Share the photo via another application */
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
			        String fullPath = getPhotoPath(position);
			        if ("".equals(fullPath))
			        {
			        	intent = null;
			        }
					else
					{
						// After the authority comes the asset path, in the form
						// FileAssetProvider's open methods read once the leading slash is dropped.
						Uri uri = Uri.parse("content://com.talviria.wallpapersforgirlsoffline.provider.FileAssetProvider/" + fullPath);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
			            intent = Intent.createChooser(intent, getString(R.string.share_using));
					}
				}
				if (intent != null)
				{
					startActivity(intent);
					return true;
				}
			}
			break;
		default:
			return super.onContextItemSelected(item);
		}
		// Every handled group, including a share with no file, reports the event as consumed.
		return true;
	}

	/**
	 * Loads the photo content activity by class name and passes the tapped position as
	 * "index_position". If that class cannot be found, the tap does nothing.
	 */
	@Override
	public final void onItemClick(int position)
	{
		try
		{
			Class<?> cls = Class.forName("com.talviria.wallpapersforgirlsoffline.Gallery194458_Content");
			Intent intent = new Intent(this, cls);
			// CLEAR_TOP reuses an open content activity rather than stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		}
		catch (ClassNotFoundException e)
		{
			/* Do nothing */	
		}
	}

	public Gallery194458()
	{
	}

	@Override
	protected final boolean isRootActivity()
	{
		return true;
	}
	
	@Override
	public final String[] getActivityClasses()
	{
		Resources resources = getResources();
		return resources.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTypeName()
	{
		return "Photo Index";
	}
	
	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery194458_activity_title);
	}

	@Override
	protected final boolean shouldApplyOption()
	{
		return sharedHelper.check(this, "none");
	}

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	public final void loadAds()
	{
		super.loadAds();
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
	}	

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		IntentFilter wallpaperFilter = new IntentFilter();
		wallpaperFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		// -1 means no id has been assigned yet.
		if (galleryId == -1)
			galleryId = LaunchHelper.getAppId(this);
		
		/* Ensure that the proper title is being displayed on this activity */
		setTitleResource(R.string.Gallery194458_activity_title);
		   
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null)
        {
        	/* Display dimensions */
        	WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        	Display display = wm.getDefaultDisplay();
        	
        	/* Minimum thumbnail size  */
        	thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
        	/* Number of columns */
        	columnCount = display.getWidth() / thumbnailSize;
        	if (columnCount < display.getWidth() / (double)thumbnailSize)
        		columnCount++;
        	/* Tweak the thumbnail size */
        	thumbnailSize = display.getWidth() / columnCount;
        	
            recyclerView.setHasFixedSize(true);
            
            switch (layoutType)
            {
                case 0:
            		layoutManager = new LinearLayoutManager(this);
            		break;
            	case 1:
            		layoutManager = new GridLayoutManager(this, columnCount);
            		break;
            	default:
            		layoutManager = new LinearLayoutManager(this);
            }
            
            recyclerView.setLayoutManager(layoutManager);
            
            photoAdapter = new PhotoAdapter(Gallery194458.this, thumbnailSize, Gallery194458.this);
            
            if (layoutType == 1)
            {
                // The spacing decoration is added only in grid mode.
                RecyclerView.ItemDecoration decoration = new GridSpacingDecoration(this, 4.0F);
                recyclerView.addItemDecoration(decoration);
            }
            
            recyclerView.setAdapter(photoAdapter);
        }
		
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.AdPosition.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        // Code 2 comes from the wallpaper menu; if permission is denied nothing happens, and other
        // codes go to the superclass.
        if (requestCode == 2)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
				applyWallpaper(pendingPosition);
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{ 
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{ 
		super.onStop();
	}
}
