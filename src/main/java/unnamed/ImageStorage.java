/*
 * Saves bitmaps as PNG files in one private app directory and looks them up by file name.
 * saveImage, getImageFile and imageExists all resolve names against that same directory, so a name
 * saved by one is found by the others.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage {

    /**
     * Returns "success" when compression succeeds and null otherwise, including when the stream
     * cannot be opened; a file with the same name is overwritten. PNG is lossless, so the quality
     * 100 has no effect.
     */
    public static String saveImage(Context context, Bitmap bmp, String filename){
        String result = null;
        File dir = context.getDir("comptia_network_images",Context.MODE_PRIVATE);
        if(!dir.exists()){
            dir.mkdir();
        }
        File file = new File(dir,filename);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            result = bmp.compress(Bitmap.CompressFormat.PNG,100,fos) ? "success" : null;
        }
        catch (Exception e) {
            Log.e("SAVE_IMAGE", e.getMessage(), e);
            result = null;

        }

        return result;

    }

    public static File getImageFile(Context context,String filename){
        File file = null;
        try {
            File dir = context.getDir("comptia_network_images", Context.MODE_PRIVATE);
            file = new File(dir, filename);
        }catch (Exception e){
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes the whole file, so it returns true only when the file is present and readable as an
     * image, not merely when it exists.
     */
    public static boolean imageExists(Context context, String filename){
        File file = getImageFile(context,filename);
        String path = null;
        if(file!=null)
            path = file.getAbsolutePath();
        Bitmap bitmap = null;
        if(path!=null)
            bitmap = BitmapFactory.decodeFile(path);

        return bitmap != null;
    }
}
