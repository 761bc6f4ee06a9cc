#!/bin/sh
# Puts the given AARs' classes into target/classes, and makes R for the app and each library with
# aapt, and target/r.ap_ for Robolectric.
set -e
mkdir -p target/aar target/classes target/gen
res=""
packages=com.google.android.material
for aar in "$@"; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    # aapt wants ids declared as items
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -J target/gen -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F target/r.ap_ -S src/main/res $res \
  --extra-packages "$packages"
javac -nowarn -d target/classes $(find target/gen -name R.java)
