# Unpacks the AARs into target/classes and links all resources with aapt into R.java and app.apk.
set -e
cd target
for aar in $(sed -n 's/.*aar=//p' dependencies.properties); do
  dir=${aar##*/}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    resources="$resources -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\).*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
sed -i 's/<id /<item type="id" /' *.aar/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $resources \
  -I /usr/share/android-framework-res/framework-res.apk -J classes -F app.apk --extra-packages "${packages#:}"
javac -nowarn -d classes $(find classes -name R.java)
