package com.Priberix.Communication.FaceProjectorPrank.Face_Comman;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour is inherited from FileProvider.
 */
public class Face_GenericFileProvider extends FileProvider {
}
