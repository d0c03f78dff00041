/*
 * Serves the app's bundled asset files to other apps through content URIs. The URI path, minus its
 * leading slash, is used as an asset path and opened with the AssetManager captured in onCreate.
 * openAssetFile and openTypedAssetFile both hand back the asset's descriptor and turn any
 * IOException into FileNotFoundException, while openFile returns null. query answers with one row
 * that describes the asset, and getType reports the same MIME type for every URI. Insert, update
 * and delete change nothing.
 */
package com.talviria.wallpapersforgirlsoffline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
	/**
	 * Reported for every URI by getType and query, whatever the asset actually contains.
	 */
	private static final String ITEM_MIME_TYPE = "image/jpeg";
	/**
	 * Set once in onCreate; every open and query method reads assets through it.
	 */
	private AssetManager assetManager;
		
	private static String getErrorMessage(Uri uri)
	{
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return ITEM_MIME_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public boolean onCreate()
	{
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
	{
		return null;
	}
	
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{		
		// Turns "/Gallery194458/dir/a.jpg" into the asset-relative path "Gallery194458/dir/a.jpg".
		String assetPath = uri.getPath().substring(1);
		if (assetPath == null)
			throw new FileNotFoundException(getErrorMessage(uri));
		
		try
		{
			return assetManager.openFd(assetPath);
		}
		catch (IOException e)
		{
			throw new FileNotFoundException(getErrorMessage(uri));		
		}
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException
	{		
		// The requested mimeType and opts are ignored; the same descriptor as openAssetFile is
		// returned.
		String assetPath = uri.getPath().substring(1);
		if (assetPath == null)
			throw new FileNotFoundException(getErrorMessage(uri));
		
		try
		{
			return assetManager.openFd(assetPath);
		}
		catch (IOException e)
		{
			throw new FileNotFoundException(getErrorMessage(uri));		
		}
	}


	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Stays 0 when openFd fails, and 0 is then treated as an unknown size.
		long assetSize = 0;
		String assetPath = uri.getPath().substring(1);
		if (assetPath != null)
		{
			AssetFileDescriptor afd = null;
			
			try
			{
				afd = assetManager.openFd(assetPath);
				if (afd != null)
					assetSize = afd.getLength();
			}
			catch (IOException e)
			{
			}
			finally
			{
				// The descriptor is opened only to read its length, so it is closed right away.
				try
				{
					if (afd != null)
						afd.close();
				} 
				catch (IOException e)
				{
				}
			}
		}

		String[] columnNames = null;
		// The SIZE column is left out when the size is unknown, and the row built below must use
		// the same column order.
		if (assetSize == 0)
			columnNames = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		else
			columnNames = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		
		MatrixCursor cursor = new MatrixCursor(columnNames); 
		Object[] data = null;
		if (assetSize == 0)
			data = new Object[] { uri.getLastPathSegment(), ITEM_MIME_TYPE, uri.getLastPathSegment() };  
		else
			data = new Object[] { uri.getLastPathSegment(), assetSize, ITEM_MIME_TYPE, uri.getLastPathSegment() };
		cursor.addRow(data);
			
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
