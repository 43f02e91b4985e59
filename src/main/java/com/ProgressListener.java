package com;

public interface ProgressListener {

   void onProgress(int percent);
}
