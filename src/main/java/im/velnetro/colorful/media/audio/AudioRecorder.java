/*
 * Records microphone audio to one file as raw AMR narrowband at 8000 Hz. Each instance owns a
 * single MediaRecorder: start configures and starts it, and stop stops and releases it, so an
 * instance records once.
 */
package im.velnetro.colorful.media.audio;

import android.media.MediaRecorder;

import im.velnetro.colorful.util.AppHelper;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    private final MediaRecorder recorder = new MediaRecorder();
    private final String outputPath;
    private static int sampleRate = 8000;
    
    public AudioRecorder(String outputPath){
        this.outputPath = outputPath;
    }
    
    public void start() {
        // Recording starts only if external storage is mounted and the output's parent directory
        // exists or can be created. Otherwise, and on any setup exception, start returns without
        // recording.
        if(AppHelper.isSdCardMounted()) {
            File outputFile = new File(outputPath);
            File dir = outputFile.getParentFile();
            if(dir.exists() || dir.mkdirs()) {
                try {
                    // MediaRecorder requires this order: source, then format, then encoder, then
                    // output file and prepare.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setAudioSamplingRate(sampleRate);
                    recorder.setOutputFile(outputPath);
                    recorder.prepare();
                    recorder.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public void stop() {
        try{
            recorder.stop();
             
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Release runs even if stop throws.
            recorder.release();
        }
    }

    public double getAmplitude() {
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }
}
