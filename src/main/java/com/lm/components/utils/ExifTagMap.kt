package com.lm.components.utils

/**

1、"TAG_APERTURE" -> "FNumber"
2、"TAG_APERTURE_VALUE" -> "ApertureValue"
3、"TAG_ARTIST" -> "Artist"
4、"TAG_BITS_PER_SAMPLE" -> "BitsPerSample"
5、"TAG_BRIGHTNESS_VALUE" -> "BrightnessValue"
6、"TAG_CFA_PATTERN" -> "CFAPattern"
7、"TAG_COLOR_SPACE" -> "ColorSpace"
8、"TAG_COMPONENTS_CONFIGURATION" -> "ComponentsConfiguration"
9、"TAG_COMPRESSED_BITS_PER_PIXEL" -> "CompressedBitsPerPixel"
10、"TAG_COMPRESSION" -> "Compression"
11、"TAG_CONTRAST" -> "Contrast"
12、"TAG_COPYRIGHT" -> "Copyright"
13、"TAG_CUSTOM_RENDERED" -> "CustomRendered"
14、"TAG_DATETIME" -> "DateTime"
15、"TAG_DATETIME_DIGITIZED" -> "DateTimeDigitized"
16、"TAG_DATETIME_ORIGINAL" -> "DateTimeOriginal"
17、"TAG_DEFAULT_CROP_SIZE" -> "DefaultCropSize"
18、"TAG_DEVICE_SETTING_DESCRIPTION" -> "DeviceSettingDescription"
19、"TAG_DIGITAL_ZOOM_RATIO" -> "DigitalZoomRatio"
20、"TAG_DNG_VERSION" -> "DNGVersion"
21、"TAG_EXIF_VERSION" -> "ExifVersion"
22、"TAG_EXPOSURE_BIAS_VALUE" -> "ExposureBiasValue"
23、"TAG_EXPOSURE_INDEX" -> "ExposureIndex"
24、"TAG_EXPOSURE_MODE" -> "ExposureMode"
25、"TAG_EXPOSURE_PROGRAM" -> "ExposureProgram"
26、"TAG_EXPOSURE_TIME" -> "ExposureTime"
27、"TAG_FILE_SOURCE" -> "FileSource"
28、"TAG_FLASH" -> "Flash"
29、"TAG_FLASHPIX_VERSION" -> "FlashpixVersion"
30、"TAG_FLASH_ENERGY" -> "FlashEnergy"
31、"TAG_FOCAL_LENGTH" -> "FocalLength"
32、"TAG_FOCAL_LENGTH_IN_35MM_FILM" -> "FocalLengthIn35mmFilm"
33、"TAG_FOCAL_PLANE_RESOLUTION_UNIT" -> "FocalPlaneResolutionUnit"
34、"TAG_FOCAL_PLANE_X_RESOLUTION" -> "FocalPlaneXResolution"
35、"TAG_FOCAL_PLANE_Y_RESOLUTION" -> "FocalPlaneYResolution"
36、"TAG_F_NUMBER" -> "FNumber"
37、"TAG_GAIN_CONTROL" -> "GainControl"
38、"TAG_GPS_ALTITUDE" -> "GPSAltitude"
39、"TAG_GPS_ALTITUDE_REF" -> "GPSAltitudeRef"
40、"TAG_GPS_AREA_INFORMATION" -> "GPSAreaInformation"
41、"TAG_GPS_DATESTAMP" -> "GPSDateStamp"
42、"TAG_GPS_DEST_BEARING" -> "GPSDestBearing"
43、"TAG_GPS_DEST_BEARING_REF" -> "GPSDestBearingRef"
44、"TAG_GPS_DEST_DISTANCE" -> "GPSDestDistance"
45、"TAG_GPS_DEST_DISTANCE_REF" -> "GPSDestDistanceRef"
46、"TAG_GPS_DEST_LATITUDE" -> "GPSDestLatitude"
47、"TAG_GPS_DEST_LATITUDE_REF" -> "GPSDestLatitudeRef"
48、"TAG_GPS_DEST_LONGITUDE" -> "GPSDestLongitude"
49、"TAG_GPS_DEST_LONGITUDE_REF" -> "GPSDestLongitudeRef"
50、"TAG_GPS_DIFFERENTIAL" -> "GPSDifferential"
51、"TAG_GPS_DOP" -> "GPSDOP"
52、"TAG_GPS_IMG_DIRECTION" -> "GPSImgDirection"
53、"TAG_GPS_IMG_DIRECTION_REF" -> "GPSImgDirectionRef"
54、"TAG_GPS_LATITUDE" -> "GPSLatitude"
55、"TAG_GPS_LATITUDE_REF" -> "GPSLatitudeRef"
56、"TAG_GPS_LONGITUDE" -> "GPSLongitude"
57、"TAG_GPS_LONGITUDE_REF" -> "GPSLongitudeRef"
58、"TAG_GPS_MAP_DATUM" -> "GPSMapDatum"
59、"TAG_GPS_MEASURE_MODE" -> "GPSMeasureMode"
60、"TAG_GPS_PROCESSING_METHOD" -> "GPSProcessingMethod"
61、"TAG_GPS_SATELLITES" -> "GPSSatellites"
62、"TAG_GPS_SPEED" -> "GPSSpeed"
63、"TAG_GPS_SPEED_REF" -> "GPSSpeedRef"
64、"TAG_GPS_STATUS" -> "GPSStatus"
65、"TAG_GPS_TIMESTAMP" -> "GPSTimeStamp"
66、"TAG_GPS_TRACK" -> "GPSTrack"
67、"TAG_GPS_TRACK_REF" -> "GPSTrackRef"
68、"TAG_GPS_VERSION_ID" -> "GPSVersionID"
69、"TAG_IMAGE_DESCRIPTION" -> "ImageDescription"
70、"TAG_IMAGE_LENGTH" -> "ImageLength"
71、"TAG_IMAGE_UNIQUE_ID" -> "ImageUniqueID"
72、"TAG_IMAGE_WIDTH" -> "ImageWidth"
73、"TAG_INTEROPERABILITY_INDEX" -> "InteroperabilityIndex"
74、"TAG_ISO" -> "ISOSpeedRatings"
75、"TAG_ISO_SPEED_RATINGS" -> "ISOSpeedRatings"
76、"TAG_JPEG_INTERCHANGE_FORMAT" -> "JPEGInterchangeFormat"
77、"TAG_JPEG_INTERCHANGE_FORMAT_LENGTH" -> "JPEGInterchangeFormatLength"
78、"TAG_LIGHT_SOURCE" -> "LightSource"
79、"TAG_MAKE" -> "Make"
80、"TAG_MAKER_NOTE" -> "MakerNote"
81、"TAG_MAX_APERTURE_VALUE" -> "MaxApertureValue"
82、"TAG_METERING_MODE" -> "MeteringMode"
83、"TAG_MODEL" -> "Model"
84、"TAG_NEW_SUBFILE_TYPE" -> "NewSubfileType"
85、"TAG_OECF" -> "OECF"
86、"TAG_ORF_ASPECT_FRAME" -> "AspectFrame"
87、"TAG_ORF_PREVIEW_IMAGE_LENGTH" -> "PreviewImageLength"
88、"TAG_ORF_PREVIEW_IMAGE_START" -> "PreviewImageStart"
89、"TAG_ORF_THUMBNAIL_IMAGE" -> "ThumbnailImage"
90、"TAG_ORIENTATION" -> "Orientation"
91、"TAG_PHOTOMETRIC_INTERPRETATION" -> "PhotometricInterpretation"
92、"TAG_PIXEL_X_DIMENSION" -> "PixelXDimension"
93、"TAG_PIXEL_Y_DIMENSION" -> "PixelYDimension"
94、"TAG_PLANAR_CONFIGURATION" -> "PlanarConfiguration"
95、"TAG_PRIMARY_CHROMATICITIES" -> "PrimaryChromaticities"
96、"TAG_REFERENCE_BLACK_WHITE" -> "ReferenceBlackWhite"
97、"TAG_RELATED_SOUND_FILE" -> "RelatedSoundFile"
98、"TAG_RESOLUTION_UNIT" -> "ResolutionUnit"
99、"TAG_ROWS_PER_STRIP" -> "RowsPerStrip"
100、"TAG_RW2_ISO" -> "ISO"
101、"TAG_RW2_JPG_FROM_RAW" -> "JpgFromRaw"
102、"TAG_RW2_SENSOR_BOTTOM_BORDER" -> "SensorBottomBorder"
103、"TAG_RW2_SENSOR_LEFT_BORDER" -> "SensorLeftBorder"
104、"TAG_RW2_SENSOR_RIGHT_BORDER" -> "SensorRightBorder"
105、"TAG_RW2_SENSOR_TOP_BORDER" -> "SensorTopBorder"
106、"TAG_SAMPLES_PER_PIXEL" -> "SamplesPerPixel"
107、"TAG_SATURATION" -> "Saturation"
108、"TAG_SCENE_CAPTURE_TYPE" -> "SceneCaptureType"
109、"TAG_SCENE_TYPE" -> "SceneType"
110、"TAG_SENSING_METHOD" -> "SensingMethod"
111、"TAG_SHARPNESS" -> "Sharpness"
112、"TAG_SHUTTER_SPEED_VALUE" -> "ShutterSpeedValue"
113、"TAG_SOFTWARE" -> "Software"
114、"TAG_SPATIAL_FREQUENCY_RESPONSE" -> "SpatialFrequencyResponse"
115、"TAG_SPECTRAL_SENSITIVITY" -> "SpectralSensitivity"
116、"TAG_STRIP_BYTE_COUNTS" -> "StripByteCounts"
117、"TAG_STRIP_OFFSETS" -> "StripOffsets"
118、"TAG_SUBFILE_TYPE" -> "SubfileType"
119、"TAG_SUBJECT_AREA" -> "SubjectArea"
120、"TAG_SUBJECT_DISTANCE" -> "SubjectDistance"
121、"TAG_SUBJECT_DISTANCE_RANGE" -> "SubjectDistanceRange"
122、"TAG_SUBJECT_LOCATION" -> "SubjectLocation"
123、"TAG_SUBSEC_TIME" -> "SubSecTime"
124、"TAG_SUBSEC_TIME_DIG" -> "SubSecTimeDigitized"
125、"TAG_SUBSEC_TIME_DIGITIZED" -> "SubSecTimeDigitized"
126、"TAG_SUBSEC_TIME_ORIG" -> "SubSecTimeOriginal"
127、"TAG_SUBSEC_TIME_ORIGINAL" -> "SubSecTimeOriginal"
128、"TAG_THUMBNAIL_IMAGE_LENGTH" -> "ThumbnailImageLength"
129、"TAG_THUMBNAIL_IMAGE_WIDTH" -> "ThumbnailImageWidth"
130、"TAG_TRANSFER_FUNCTION" -> "TransferFunction"
131、"TAG_USER_COMMENT" -> "UserComment"
132、"TAG_WHITE_BALANCE" -> "WhiteBalance"
133、"TAG_WHITE_POINT" -> "WhitePoint"
134、"TAG_X_RESOLUTION" -> "XResolution"
135、"TAG_Y_CB_CR_COEFFICIENTS" -> "YCbCrCoefficients"
136、"TAG_Y_CB_CR_POSITIONING" -> "YCbCrPositioning"
137、"TAG_Y_CB_CR_SUB_SAMPLING" -> "YCbCrSubSampling"
138、"TAG_Y_RESOLUTION" -> "YResolution"
*/

object ExifTagMap {
    /**
     * Maps a constant-style key, "TAG_" plus upper snake case, to the tag name string stored in
     * EXIF data. Lookups are exact and case-sensitive, and get returns null for any key not
     * listed, so callers must handle a missing entry. The map is a mutable HashMap exposed through
     * a val, so any caller can add, replace or remove entries for the whole process. Nothing here
     * locks it, so writes from several threads are not coordinated. Iteration follows HashMap
     * order, not the alphabetical order the entries are written in.
     */
    val exifTagMap = object : HashMap<String,String>(){
        // All 138 entries are inserted once, when the object is first used. Putting a key twice
        // would keep only the later value, so each key appears a single time. Values do repeat:
        // four pairs of keys share a name. Reversing the map into tag name to key would therefore
        // lose one key of each pair.
        init {
            // Shares "FNumber" with TAG_F_NUMBER below, so reading both keys for one image yields
            // the same value twice.
            put("TAG_APERTURE","FNumber")
            put("TAG_APERTURE_VALUE","ApertureValue")
            put("TAG_ARTIST","Artist")
            put("TAG_BITS_PER_SAMPLE","BitsPerSample")
            put("TAG_BRIGHTNESS_VALUE","BrightnessValue")
            put("TAG_CFA_PATTERN","CFAPattern")
            put("TAG_COLOR_SPACE","ColorSpace")
            put("TAG_COMPONENTS_CONFIGURATION","ComponentsConfiguration")
            put("TAG_COMPRESSED_BITS_PER_PIXEL","CompressedBitsPerPixel")
            put("TAG_COMPRESSION","Compression")
            put("TAG_CONTRAST","Contrast")
            put("TAG_COPYRIGHT","Copyright")
            put("TAG_CUSTOM_RENDERED","CustomRendered")
            put("TAG_DATETIME","DateTime")
            put("TAG_DATETIME_DIGITIZED","DateTimeDigitized")
            put("TAG_DATETIME_ORIGINAL","DateTimeOriginal")
            put("TAG_DEFAULT_CROP_SIZE","DefaultCropSize")
            put("TAG_DEVICE_SETTING_DESCRIPTION","DeviceSettingDescription")
            put("TAG_DIGITAL_ZOOM_RATIO","DigitalZoomRatio")
            put("TAG_DNG_VERSION","DNGVersion")
            put("TAG_EXIF_VERSION","ExifVersion")
            put("TAG_EXPOSURE_BIAS_VALUE","ExposureBiasValue")
            put("TAG_EXPOSURE_INDEX","ExposureIndex")
            put("TAG_EXPOSURE_MODE","ExposureMode")
            put("TAG_EXPOSURE_PROGRAM","ExposureProgram")
            put("TAG_EXPOSURE_TIME","ExposureTime")
            put("TAG_FILE_SOURCE","FileSource")
            put("TAG_FLASH","Flash")
            put("TAG_FLASHPIX_VERSION","FlashpixVersion")
            put("TAG_FLASH_ENERGY","FlashEnergy")
            put("TAG_FOCAL_LENGTH","FocalLength")
            put("TAG_FOCAL_LENGTH_IN_35MM_FILM","FocalLengthIn35mmFilm")
            put("TAG_FOCAL_PLANE_RESOLUTION_UNIT","FocalPlaneResolutionUnit")
            put("TAG_FOCAL_PLANE_X_RESOLUTION","FocalPlaneXResolution")
            put("TAG_FOCAL_PLANE_Y_RESOLUTION","FocalPlaneYResolution")
            // Same value as TAG_APERTURE above.
            put("TAG_F_NUMBER","FNumber")
            put("TAG_GAIN_CONTROL","GainControl")
            put("TAG_GPS_ALTITUDE","GPSAltitude")
            put("TAG_GPS_ALTITUDE_REF","GPSAltitudeRef")
            put("TAG_GPS_AREA_INFORMATION","GPSAreaInformation")
            put("TAG_GPS_DATESTAMP","GPSDateStamp")
            put("TAG_GPS_DEST_BEARING","GPSDestBearing")
            put("TAG_GPS_DEST_BEARING_REF","GPSDestBearingRef")
            put("TAG_GPS_DEST_DISTANCE","GPSDestDistance")
            put("TAG_GPS_DEST_DISTANCE_REF","GPSDestDistanceRef")
            put("TAG_GPS_DEST_LATITUDE","GPSDestLatitude")
            put("TAG_GPS_DEST_LATITUDE_REF","GPSDestLatitudeRef")
            put("TAG_GPS_DEST_LONGITUDE","GPSDestLongitude")
            put("TAG_GPS_DEST_LONGITUDE_REF","GPSDestLongitudeRef")
            put("TAG_GPS_DIFFERENTIAL","GPSDifferential")
            put("TAG_GPS_DOP","GPSDOP")
            put("TAG_GPS_IMG_DIRECTION","GPSImgDirection")
            put("TAG_GPS_IMG_DIRECTION_REF","GPSImgDirectionRef")
            put("TAG_GPS_LATITUDE","GPSLatitude")
            put("TAG_GPS_LATITUDE_REF","GPSLatitudeRef")
            put("TAG_GPS_LONGITUDE","GPSLongitude")
            put("TAG_GPS_LONGITUDE_REF","GPSLongitudeRef")
            put("TAG_GPS_MAP_DATUM","GPSMapDatum")
            put("TAG_GPS_MEASURE_MODE","GPSMeasureMode")
            put("TAG_GPS_PROCESSING_METHOD","GPSProcessingMethod")
            put("TAG_GPS_SATELLITES","GPSSatellites")
            put("TAG_GPS_SPEED","GPSSpeed")
            put("TAG_GPS_SPEED_REF","GPSSpeedRef")
            put("TAG_GPS_STATUS","GPSStatus")
            // Values must match the stored names character for character. The key reads TIMESTAMP,
            // but the value has a capital S, "GPSTimeStamp", as does "GPSDateStamp".
            put("TAG_GPS_TIMESTAMP","GPSTimeStamp")
            put("TAG_GPS_TRACK","GPSTrack")
            put("TAG_GPS_TRACK_REF","GPSTrackRef")
            put("TAG_GPS_VERSION_ID","GPSVersionID")
            put("TAG_IMAGE_DESCRIPTION","ImageDescription")
            // In EXIF naming, "ImageLength" is the image height; pair it with TAG_IMAGE_WIDTH for
            // the stored dimensions.
            put("TAG_IMAGE_LENGTH","ImageLength")
            put("TAG_IMAGE_UNIQUE_ID","ImageUniqueID")
            put("TAG_IMAGE_WIDTH","ImageWidth")
            put("TAG_INTEROPERABILITY_INDEX","InteroperabilityIndex")
            // TAG_ISO and TAG_ISO_SPEED_RATINGS both resolve to "ISOSpeedRatings". That differs
            // from the plain "ISO" that TAG_RW2_ISO maps to further down, so those two entries
            // must not be merged.
            put("TAG_ISO","ISOSpeedRatings")
            put("TAG_ISO_SPEED_RATINGS","ISOSpeedRatings")
            put("TAG_JPEG_INTERCHANGE_FORMAT","JPEGInterchangeFormat")
            put("TAG_JPEG_INTERCHANGE_FORMAT_LENGTH","JPEGInterchangeFormatLength")
            put("TAG_LIGHT_SOURCE","LightSource")
            put("TAG_MAKE","Make")
            put("TAG_MAKER_NOTE","MakerNote")
            put("TAG_MAX_APERTURE_VALUE","MaxApertureValue")
            put("TAG_METERING_MODE","MeteringMode")
            put("TAG_MODEL","Model")
            put("TAG_NEW_SUBFILE_TYPE","NewSubfileType")
            put("TAG_OECF","OECF")
            // The ORF and RW2 prefixes exist only in the keys; the values carry no prefix.
            // "ThumbnailImage" here and "ThumbnailImageLength" below are distinct names despite
            // sharing a start.
            put("TAG_ORF_ASPECT_FRAME","AspectFrame")
            put("TAG_ORF_PREVIEW_IMAGE_LENGTH","PreviewImageLength")
            put("TAG_ORF_PREVIEW_IMAGE_START","PreviewImageStart")
            put("TAG_ORF_THUMBNAIL_IMAGE","ThumbnailImage")
            put("TAG_ORIENTATION","Orientation")
            put("TAG_PHOTOMETRIC_INTERPRETATION","PhotometricInterpretation")
            // PixelXDimension and PixelYDimension are separate tags from ImageWidth and
            // ImageLength, and a file may hold either set.
            put("TAG_PIXEL_X_DIMENSION","PixelXDimension")
            put("TAG_PIXEL_Y_DIMENSION","PixelYDimension")
            put("TAG_PLANAR_CONFIGURATION","PlanarConfiguration")
            put("TAG_PRIMARY_CHROMATICITIES","PrimaryChromaticities")
            put("TAG_REFERENCE_BLACK_WHITE","ReferenceBlackWhite")
            put("TAG_RELATED_SOUND_FILE","RelatedSoundFile")
            put("TAG_RESOLUTION_UNIT","ResolutionUnit")
            put("TAG_ROWS_PER_STRIP","RowsPerStrip")
            // Maps to plain "ISO", not "ISOSpeedRatings", so a lookup by this key and one by
            // TAG_ISO read two separate tags.
            put("TAG_RW2_ISO","ISO")
            put("TAG_RW2_JPG_FROM_RAW","JpgFromRaw")
            put("TAG_RW2_SENSOR_BOTTOM_BORDER","SensorBottomBorder")
            put("TAG_RW2_SENSOR_LEFT_BORDER","SensorLeftBorder")
            put("TAG_RW2_SENSOR_RIGHT_BORDER","SensorRightBorder")
            put("TAG_RW2_SENSOR_TOP_BORDER","SensorTopBorder")
            put("TAG_SAMPLES_PER_PIXEL","SamplesPerPixel")
            put("TAG_SATURATION","Saturation")
            put("TAG_SCENE_CAPTURE_TYPE","SceneCaptureType")
            put("TAG_SCENE_TYPE","SceneType")
            put("TAG_SENSING_METHOD","SensingMethod")
            put("TAG_SHARPNESS","Sharpness")
            put("TAG_SHUTTER_SPEED_VALUE","ShutterSpeedValue")
            put("TAG_SOFTWARE","Software")
            put("TAG_SPATIAL_FREQUENCY_RESPONSE","SpatialFrequencyResponse")
            put("TAG_SPECTRAL_SENSITIVITY","SpectralSensitivity")
            put("TAG_STRIP_BYTE_COUNTS","StripByteCounts")
            put("TAG_STRIP_OFFSETS","StripOffsets")
            put("TAG_SUBFILE_TYPE","SubfileType")
            put("TAG_SUBJECT_AREA","SubjectArea")
            put("TAG_SUBJECT_DISTANCE","SubjectDistance")
            put("TAG_SUBJECT_DISTANCE_RANGE","SubjectDistanceRange")
            put("TAG_SUBJECT_LOCATION","SubjectLocation")
            put("TAG_SUBSEC_TIME","SubSecTime")
            // The short keys ending in _DIG and _ORIG give exactly the same names as the full
            // forms ending in _DIGITIZED and _ORIGINAL. If a value changes, keep each pair in
            // step.
            put("TAG_SUBSEC_TIME_DIG","SubSecTimeDigitized")
            put("TAG_SUBSEC_TIME_DIGITIZED","SubSecTimeDigitized")
            put("TAG_SUBSEC_TIME_ORIG","SubSecTimeOriginal")
            put("TAG_SUBSEC_TIME_ORIGINAL","SubSecTimeOriginal")
            put("TAG_THUMBNAIL_IMAGE_LENGTH","ThumbnailImageLength")
            put("TAG_THUMBNAIL_IMAGE_WIDTH","ThumbnailImageWidth")
            put("TAG_TRANSFER_FUNCTION","TransferFunction")
            put("TAG_USER_COMMENT","UserComment")
            put("TAG_WHITE_BALANCE","WhiteBalance")
            put("TAG_WHITE_POINT","WhitePoint")
            put("TAG_X_RESOLUTION","XResolution")
            put("TAG_Y_CB_CR_COEFFICIENTS","YCbCrCoefficients")
            put("TAG_Y_CB_CR_POSITIONING","YCbCrPositioning")
            put("TAG_Y_CB_CR_SUB_SAMPLING","YCbCrSubSampling")
            put("TAG_Y_RESOLUTION","YResolution")
        }
    }
}
