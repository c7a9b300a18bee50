/*
 * Reads a whole text file, given a parent directory path and a file name, into one string. When
 * opening, reading or closing fails, it returns the exception text instead of throwing.
 */
package master.com.tmiao.android.gamemaster.backup;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class TextFileReader {
    final static String TAG = TextFileReader.class.getSimpleName();

    /**
     * Resolved once in the constructor; readFile opens it afresh on each call.
     */
    File file;

    public TextFileReader(String parentName, String fileName) {
        file = new File(parentName, fileName);
    }

    /**
     * 读取本地文件，出错时返回异常信息
     */
    public String readFile() {
        BufferedReader bufferedReader = null;
        String result = "";//读取的日志内容
        try
        {
            bufferedReader = new BufferedReader(new FileReader(file));
            String strLine;
            StringBuilder stringBuilder = new StringBuilder();
            while ((strLine = bufferedReader.readLine()) != null)
            {
                // Every line, the last included, gets a trailing newline, so an empty file yields
                // an empty string and line endings come back as \n.
                stringBuilder.append(strLine + "\n");
            }
            result = stringBuilder.toString();
        }
        catch (FileNotFoundException e)
        {
            result = e.toString();
        }
        catch (IOException e)
        {
            Log.i(TAG, e.toString());
            result = e.toString();
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    // A close failure replaces the result, even file content that was already read
                    // successfully.
                    result = e.toString();
                }
            }
        }
        return result;
    }
}
