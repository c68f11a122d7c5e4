# Unpacks the library AARs (classes into target/classes, resources for aapt), then lets Debian's aapt
# write R for the app and every library package with resources, and the resource package that
# Robolectric loads through com/android/tools/test_config.properties.
set -e
T=$1; A=$T/aar; G=$T/generated-sources/r; M=$PWD/src/main; mkdir -p $G $T/classes
RES=""; PK=""
for f in $A/*.aar; do d=${f%.aar}; mkdir -p $d; (cd $d && unzip -qo $f)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar -x 'META-INF/*' 2>/dev/null || [ $? = 11 ])
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then RES="$RES -S $d/res"; PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M $M/AndroidManifest.xml -S $M/res $RES -A $M/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${PK#:} -J $G -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dravedor.loandebt\n' \
  $T/resources.ap_ $M/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
