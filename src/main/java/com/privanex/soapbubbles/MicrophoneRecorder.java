package com.privanex.soapbubbles;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Listens to the microphone through a MediaRecorder that writes nowhere.
 */
final class MicrophoneRecorder
{
	private MediaRecorder recorder;

	final void start() throws IOException
	{
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile("/dev/null");
		recorder.prepare();
		recorder.start();
	}

	final void stop()
	{
		recorder.stop();
		recorder.release();
		recorder = null;
	}

	// the largest amplitude since the last call
	final double getAmplitude()
	{
		return recorder.getMaxAmplitude();
	}
}
