/*
 * Reads project text either through an AssetManager or from a file path and wraps it in a TextFile
 * or a ProjectData object. Every loader goes through readFileText, which yields null on any read
 * failure. A null or empty result makes the loader show a short toast and return null, so callers
 * must check for null.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import org.json.JSONException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProjectFileLoader implements FileLoader{
    public static String projectFolder = "/BHM_FACE_PROJECTOR/";

    public static TextFile loadFromStorage(Context context1,String str){

        // The check is case-sensitive: "face" becomes "face.txt", "face.txt" stays, and "face.TXT"
        // becomes "face.TXT.txt".
        if(!str.endsWith(".txt")){
          str =  str+".txt";
        }
        String fileName;
        String strPath1;
        // From API 19 the file is looked up in the public Documents folder, below that in
        // Pictures, both times under projectFolder, e.g. the Documents path plus
        // /BHM_FACE_PROJECTOR/face.txt.
        if(Build.VERSION.SDK_INT>=19){
           fileName = Environment.DIRECTORY_DOCUMENTS;
            strPath1 = Environment.getExternalStoragePublicDirectory(fileName).getAbsolutePath()+projectFolder+str;
        }else {
            fileName = Environment.DIRECTORY_PICTURES;
            strPath1 = Environment.getExternalStoragePublicDirectory(fileName).getAbsolutePath()+projectFolder+str;
        }
        return loadFile(context1,strPath1,null);
    }
    public static TextFile loadFile(Context context1, String strPath1, AssetManager mgr) {
        String str1 = readFileText(context1,strPath1,mgr);
        if(str1!=null && str1.length()>0){
            // The text read only decides between this result and the toast; the TextFile is built
            // without it.
            return new TextFile();

        }
        Toast.makeText(context1,"File Does not Exist", Toast.LENGTH_SHORT).show();
        return null;
    }
    public static ProjectData loadFromFile(Context context1, String strPath1) {
        return loadFromAssets(context1, strPath1, null);
    }

    /**
     * Reads through mgr when it is given, else from the file system. Missing, empty or unreadable
     * text shows the same toast as loadFile and returns null.
     */
    public static ProjectData loadFromAssets(Context context1, String strPath1, AssetManager mgr) {
        String str1 = readFileText(context1, strPath1, mgr);
        if (str1 != null && str1.length() > 0) {
            try {
                return new ProjectData(context1, str1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(context1, "File Does not Exist", Toast.LENGTH_SHORT).show();
        return null;
    }

    public static String readFileText(Context context, String str1, AssetManager mgr) {
        // mgr chooses the source, so the same string is an asset name when a manager is given and
        // a file-system path otherwise. Try-with-resources closes the stream on success and
        // failure alike.
        try (InputStream in = mgr != null ? mgr.open(str1) : new FileInputStream(str1)) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
